package gsonconverter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import n9.e_2;
import n9.q_2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Every converter it creates shares the one Gson instance, and each call looks up the type adapter
 * for the requested type.
 */
public final class GsonConverterFactory extends e_2.a_2 {
    /**
     * Create an instance using the supplied {@link Gson} for conversion.
     */
    public static GsonConverterFactory create(Gson gson) {
        // A null Gson fails here, at creation, rather than at the first conversion.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public e_2<?, RequestBody> a(Type type, Annotation[] parameterAnnotations,
                                          Annotation[] methodAnnotations, q_2 retrofit) {
        TypeAdapter<?> adapter = gson.n(s5.a_2.b(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public e_2<ResponseBody, ?> b(Type type, Annotation[] annotations, q_2 retrofit) {
        TypeAdapter<?> adapter = gson.n(s5.a_2.b(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
