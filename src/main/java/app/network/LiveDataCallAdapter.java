/*
 * Retrofit call adapter that turns each Call into a CallLiveData, which runs the request when
 * observed and posts an ApiResponse. Failures are classified here using the device's connectivity
 * state.
 */
package app.network;

import android.net.ConnectivityManager;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;

import app.util.NetworkExtensions;
import retrofit2.Call;
import retrofit2.CallAdapter;

public final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
    private final Type responseType;
    private final ConnectivityManager connectivityManager;

    public LiveDataCallAdapter(Type responseType, ConnectivityManager connectivityManager) {
        this.responseType = responseType;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public LiveData<ApiResponse<R>> adapt(Call<R> call) {
        return new CallLiveData(call, this);
    }

    @Override
    public Type responseType() {
        // This is the body type found inside ApiResponse<...>, so Retrofit converts the response
        // body to R.
        return responseType;
    }

    /**
     * Connectivity is checked first: a SocketTimeoutException while offline becomes Connection,
     * not Timeout. While online, any exception other than a timeout is Unknown.
     */
    private final ErrorType errorType(Throwable throwable) {
        return !NetworkExtensions.isConnected(connectivityManager) ?
            ErrorType.Connection :
                (
                    throwable instanceof SocketTimeoutException ?
                        ErrorType.Timeout :
                            ErrorType.Unknown
                );
    }

    public static final ErrorType mapError(LiveDataCallAdapter $receiver, Throwable throwable) {return $receiver.errorType(throwable);}}
