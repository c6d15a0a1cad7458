package app.data;

import b9.l_2;

import support.kotlin.j_2;

/**
 * Wraps each cached database value as success when shouldFetch said no fetch.
 */
final class SuccessForwarder extends j_2 implements l_2 {
    final NetworkBoundResource resource;

    SuccessForwarder(NetworkBoundResource resource) {
        super(1);
        this.resource = resource;
    }

    public void forward(Object o) {
        resource.setValue(Resource.Companion.success(o));
    }

    @Override
    public Object i(Object o) {
        forward(o);
        return p8.y_2.a;
    }
}
