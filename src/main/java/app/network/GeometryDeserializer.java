/*
 * Gson deserializer that picks a concrete GeoJSON geometry class from the object's type field,
 * then decodes the same JSON into that class. The decode uses a separate plain Gson built lazily
 * on first use and shared by all callers. That instance has none of this deserializer registered,
 * so decoding a subtype does not call back into this method.
 */
package app.network;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.brivirio.and.models.geojson.Geometry;
import com.brivirio.and.models.geojson.Point;
import com.brivirio.and.models.geojson.Polygon;
import com.brivirio.and.models.geojson.Unknown;

import java.lang.reflect.Type;

public final class GeometryDeserializer implements JsonDeserializer<Geometry> {

    public static final GsonHolder INSTANCE = new GsonHolder(null);

    @Override
    public Geometry deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws if the element is not a JSON object; a missing or JSON-null type
        // leaves type null.
        JsonElement typeElement = json.getAsJsonObject().get("type");
        String type = typeElement != null && !typeElement.isJsonNull() ? typeElement.getAsString() : null;
        if (type != null) {
            switch (type) {
                case "Point":
                    return GsonHolder.gsonOf(INSTANCE).fromJson(json, Point.class);
                case "Polygon":
                    return GsonHolder.gsonOf(INSTANCE).fromJson(json, Polygon.class);
                // elevator and stairs entries are decoded as Point as well.
                case "elevator":
                    return GsonHolder.gsonOf(INSTANCE).fromJson(json, Point.class);
                case "stairs":
                    return GsonHolder.gsonOf(INSTANCE).fromJson(json, Point.class);
            }
        }
        // Any other or absent type, for example "LineString", falls back to Unknown.
        return GsonHolder.gsonOf(INSTANCE).fromJson(json, Unknown.class);
    }

    public static final class GsonHolder {

        public static final Gson gsonOf(GsonHolder $receiver) {return $receiver.get();}
        private GsonHolder() {
        }

        public GsonHolder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the shared Lazy, so every holder returns the same Gson, created once by
         * GsonFactory.
         */
        private Gson get() {
            return (Gson) gsonProvider().getValue();
        }
    }

    private static final kotlin.Lazy<Gson> gsonLazy = kotlin.LazyKt.lazy(GsonFactory.INSTANCE);

    public static final kotlin.Lazy gsonProvider() {
        return gsonLazy;
    }
}
