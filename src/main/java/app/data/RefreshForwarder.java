/*
 * Publishes each value of the database LiveData reloaded after a successful save as a success
 * Resource, through the owner's setValue, which skips values equal to the current one.
 */
package app.data;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class RefreshForwarder extends Lambda implements Function1 {
    final NetworkBoundResource resource;

    RefreshForwarder(NetworkBoundResource resource) {
        super(1);
        this.resource = resource;
    }

    public void forward(Object data) {
        resource.setValue(Resource.Companion.success(data));
    }

    @Override
    public Object invoke(Object o) {
        forward(o);
        return Unit.INSTANCE;
    }
}
