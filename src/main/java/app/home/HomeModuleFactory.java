package app.home;

import t7.c_2;

/**
 * Stateless singleton. Each get() builds a new HomeModule, and nothing is cached.
 */
public final class HomeModuleFactory implements c_2<HomeModule> {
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
