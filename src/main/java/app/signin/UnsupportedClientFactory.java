package app.signin;

import android.content.Context;
import android.os.Looper;

final class UnsupportedClientFactory extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper, t2.d_2 clientSettings,
                     Object object, com.google.android.gms.common.api.c_2.a_2 connectionCallbacks,
                     com.google.android.gms.common.api.c_2.b_2 onConnectionFailedListener) {

        // The cast runs first, so an argument that is not a ClientOptions fails with
        // ClassCastException before the throw.
        ClientOptions clientOptions = (ClientOptions) object;
        int clientField = t3.a_2.M;
        // This client cannot be built; the call always fails with a NullPointerException.
        throw null;
    }
}
