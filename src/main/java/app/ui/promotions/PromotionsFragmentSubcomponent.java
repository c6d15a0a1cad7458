/*
 * Pairs the injector with an abstract Builder based on AndroidInjector.Builder, which is seeded
 * with the one PromotionsFragment the built injector will serve.
 */
package app.ui.promotions;

import dagger.android.AndroidInjector;

/**
 * Member injection for PromotionsFragment through dagger.android's AndroidInjector.
 */
public interface PromotionsFragmentSubcomponent extends AndroidInjector<PromotionsFragment> {

    abstract class Builder extends AndroidInjector.Builder<PromotionsFragment> {
    }
}
