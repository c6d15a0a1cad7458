package app.signin;

/**
 * Options object an unsupported client would be built with.
 */
interface ClientOptions extends com.google.android.gms.common.api.Api.ApiOptions {
}
