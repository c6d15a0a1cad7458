/*
 * Retrofit factory that accepts only methods returning LiveData<ApiResponse<X>> and builds a
 * LiveDataCallAdapter for body type X. All adapters it creates share one ConnectivityManager for
 * failure classification.
 */
package app.network;

import android.net.ConnectivityManager;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    private final ConnectivityManager connectivityManager;

    public LiveDataCallAdapterFactory(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawObservableType = getRawType(type);
        // Returning null lets Retrofit try the next registered factory, for example for a plain
        // Call return type.
        if (rawObservableType != LiveData.class) {
            return null;  // not a LiveData return type
        }

        Type observableType = getParameterUpperBound(0, (ParameterizedType) type);

        Class<?> rawResponseType = getRawType(observableType);

        // A LiveData of anything else, such as LiveData<String>, fails with
        // IllegalArgumentException instead of falling through.
        if (rawResponseType != ApiResponse.class) {
            throw new IllegalArgumentException("type must be a resource");
        }

        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parametrized");
        }

        // For LiveData<ApiResponse<DataWrapperDto<ShopDto>>> this yields DataWrapperDto<ShopDto>.
        Type responseBodyType = getParameterUpperBound(0, (ParameterizedType) observableType);

        return new LiveDataCallAdapter<>(responseBodyType, connectivityManager);
    }
}
