/*
 * Client builder whose buildClient never returns a client; every call ends in an exception.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

final class UnsupportedClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {

    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings,
                     Object object, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                     com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {

        // A non-null options object that is not a ClientOptions fails here with
        // ClassCastException, before the version code is read.
        ClientOptions clientOptions = (ClientOptions) object;
        int clientField = com.google.android.gms.common.GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        // This client cannot be built; the call always fails with a NullPointerException.
        throw null;
    }
}
