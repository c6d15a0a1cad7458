/*
 * HomeViewModel takes no constructor arguments, so the factory needs no providers. Callers may use
 * the static create() without an instance, and get() only forwards to it.
 */
package app.home;

import dagger.internal.Factory;

/**
 * Stateless singleton. Each get() builds a new HomeViewModel, and nothing is cached.
 */
public final class HomeViewModelFactory implements Factory<HomeViewModel> {
   private static final HomeViewModelFactory INSTANCE = new HomeViewModelFactory();

   public static HomeViewModelFactory getInstance() {
      return INSTANCE;
   }

   public static HomeViewModel create() {
      return new HomeViewModel();
   }

   @Override
   public HomeViewModel get() {
      return create();
   }
}
