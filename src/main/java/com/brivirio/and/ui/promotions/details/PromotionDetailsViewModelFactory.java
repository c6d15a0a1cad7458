/*
 * Builds PromotionDetailsViewModel with a repository taken from the provider at each get(), so
 * whether view models share one repository depends on how the provider is scoped.
 */
package com.brivirio.and.ui.promotions.details;

import javax.inject.Provider;

import app.data.PromotionRepository;
import dagger.internal.Factory;

/**
 * Dagger factory. Every get() builds a new view model.
 */
public final class PromotionDetailsViewModelFactory implements Factory<PromotionDetailsViewModel> {
    private final Provider<PromotionRepository> promotionRepositoryProvider;

    public PromotionDetailsViewModelFactory(Provider<PromotionRepository> promotionRepositoryProvider) {
        this.promotionRepositoryProvider = promotionRepositoryProvider;
    }

    @Override
    public PromotionDetailsViewModel get() {
        return new PromotionDetailsViewModel(promotionRepositoryProvider.get());
    }
}
