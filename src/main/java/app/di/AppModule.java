/*
 * Supplies app-wide objects, built from the App or from scratch: the application Context (not the
 * App itself), a Gson that parses Geometry through GeometryDeserializer, a SharedPreferences file
 * and an RxTransformer.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivirio.and.App;
import com.brivirio.and.models.geojson.Geometry;
import app.network.GeometryDeserializer;
import app.rx.DefaultRxTransformer;
import app.rx.RxTransformer;

public final class AppModule {
  public final Context provideContext(App app) {
    Context applicationContext = app.getApplicationContext();
    return applicationContext;
  }

  public final Gson provideGson() {
    // Registering the adapter for Geometry.class makes Gson parse Geometry values with
    // GeometryDeserializer instead of reflection.
    Gson gson = (new GsonBuilder()).registerTypeAdapter(Geometry.class, new GeometryDeserializer()).create();
    return gson;
  }

  public final SharedPreferences provideSharedPreferences(App app) {
    // Mode 0 is Android's MODE_PRIVATE, so only this app can open the file.
    SharedPreferences sharedPreferences = app.getSharedPreferences("MANU_SHARED_FILE", 0);
    return sharedPreferences;
  }

  public final RxTransformer provideCacheHelper() {
    return new DefaultRxTransformer();
  }
}
