/*
 * Supplies a default-configured Gson for GeometryDeserializer's lazy value; invoke builds a new
 * instance on every call.
 */
package app.network;

import com.google.gson.Gson;

final class GsonFactory extends kotlin.jvm.internal.Lambda<Gson> implements kotlin.jvm.functions.Function0<Gson> {

    public static final GsonFactory INSTANCE = new GsonFactory();
    GsonFactory() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return new Gson();
    }
}
