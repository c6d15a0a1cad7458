/*
 * Publishes each database value as a success Resource through the owner's setValue.
 * NetworkBoundResource attaches it when shouldFetch declines the network, so the database alone
 * drives the result.
 */
package app.data;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SuccessForwarder extends Lambda implements Function1 {
    final NetworkBoundResource resource;

    SuccessForwarder(NetworkBoundResource resource) {
        super(1);
        this.resource = resource;
    }

    public void forward(Object o) {
        resource.setValue(Resource.Companion.success(o));
    }

    @Override
    public Object invoke(Object o) {
        forward(o);
        return Unit.INSTANCE;
    }
}
