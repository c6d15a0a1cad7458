package app.signin;

import android.content.Context;
import android.os.Looper;

final class SignInClientFactory extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 a(Context context, Looper looper, t2.d_2 clientSettings,
                     Object objSignInOptions, com.google.android.gms.common.api.c_2.a_2 connectionCallbacks,
                     com.google.android.gms.common.api.c_2.b_2 onConnectionFailedListener) {

        // The cast throws ClassCastException unless the options object is a SignInOptions.
        SignInOptions signInOptions = (SignInOptions) objSignInOptions;
        return new t3.a_2(context,
                looper,
                true,
                clientSettings,
                t3.a_2.l0(clientSettings),
                connectionCallbacks,
                onConnectionFailedListener);
    }
}
