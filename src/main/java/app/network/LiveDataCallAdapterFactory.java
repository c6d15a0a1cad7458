package app.network;

import android.net.ConnectivityManager;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import n9.q_2;

public class LiveDataCallAdapterFactory extends n9.c_2.a_2 {

    private final ConnectivityManager connectivityManager;

    public LiveDataCallAdapterFactory(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Returns null for any type whose raw class isn't LiveData. Otherwise the type must be
     * LiveData of a parameterized ApiResponse.
     */
    @Override
    public n9.c_2<?, ?> a(Type type, Annotation[] annotations, q_2 retrofit) {
        Class<?> rawObservableType = n9.c_2.a_2.c(type);
        if (rawObservableType != LiveData.class) {
            return null;  // not a LiveData return type
        }

        // A raw LiveData with no type argument fails this cast with ClassCastException.
        Type observableType = n9.c_2.a_2.b(0, (ParameterizedType) type);

        Class<?> rawResponseType = n9.c_2.a_2.c(observableType);

        if (rawResponseType != ApiResponse.class) {
            throw new IllegalArgumentException("type must be a resource");
        }

        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("resource must be parametrized");
        }

        // The adapter receives the ApiResponse type argument, for example DataWrapperDto<ShopDto>.
        Type responseBodyType = n9.c_2.a_2.b(0, (ParameterizedType) observableType);

        return new LiveDataCallAdapter<>(responseBodyType, connectivityManager);
    }
}
