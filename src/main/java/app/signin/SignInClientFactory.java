/*
 * Builds the sign-in API client: buildClient passes the caller's context, looper, client settings
 * and callbacks to SignInClientImpl, together with a bundle derived from those same client
 * settings.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

final class SignInClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings,
                     Object objSignInOptions, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                     com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {

        // The options object must be a SignInOptions or null; any other type throws
        // ClassCastException here.
        SignInOptions signInOptions = (SignInOptions) objSignInOptions;
        return new com.google.android.gms.signin.internal.SignInClientImpl(context,
                looper,
                true,
                clientSettings,
                com.google.android.gms.signin.internal.SignInClientImpl.createBundleFromClientSettings(clientSettings),
                connectionCallbacks,
                onConnectionFailedListener);
    }
}
