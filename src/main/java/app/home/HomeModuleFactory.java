package app.home;

import dagger.internal.Factory;

/**
 * Stateless singleton. Each get() builds a new HomeModule, and nothing is cached.
 */
public final class HomeModuleFactory implements Factory<HomeModule> {
   private static final HomeModuleFactory INSTANCE = new HomeModuleFactory();

   public static HomeModuleFactory getInstance() {
      return INSTANCE;
   }

   public static HomeModule createModule() {
      return new HomeModule();
   }

   @Override
   public HomeModule get() {
      return createModule();
   }
}
