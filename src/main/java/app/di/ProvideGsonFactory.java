/*
 * Supplies Gson from AppModule.provideGson, which builds a fresh Gson with the Geometry
 * deserializer registered on every call. The factory holds no other inputs.
 */
package app.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGsonFactory implements Factory<Gson> {
  private final AppModule module;

  public ProvideGsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static Gson provideGson(AppModule instance) {
    // A null Gson raises a NullPointerException with this message rather than being returned.
    return Preconditions.checkNotNull(
        instance.provideGson(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideGsonFactory create(AppModule module) {
    return new ProvideGsonFactory(module);
  }

  public static Gson newInstance(AppModule instance) {
    return provideGson(instance);
  }
}
