package app.network;

import com.google.gson.Gson;

final class GsonFactory extends c9.j_2<Gson> implements b9.a_2<Gson> {

    public static final GsonFactory INSTANCE = new GsonFactory();
    GsonFactory() {
        super(0);
    }

    /**
     * Builds a Gson with default settings and no adapters registered.
     */
    @Override
    public final Gson b() {
        return new Gson();
    }
}
