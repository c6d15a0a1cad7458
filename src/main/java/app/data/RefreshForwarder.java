package app.data;

import b9.l_2;

import support.kotlin.j_2;

/**
 * Wraps each value reloaded after a successful save as success.
 */
final class RefreshForwarder extends j_2 implements l_2 {
    final NetworkBoundResource resource;

    RefreshForwarder(NetworkBoundResource resource) {
        super(1);
        this.resource = resource;
    }

    public void forward(Object data) {
        resource.setValue(Resource.Companion.success(data));
    }

    @Override
    public Object i(Object o) {
        forward(o);
        return p8.y_2.a;
    }
}
