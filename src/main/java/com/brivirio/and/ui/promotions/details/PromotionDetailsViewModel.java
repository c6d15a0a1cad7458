/*
 * Holds the id of the promotion on show and turns it into the repository's detail stream.
 * selectPromotion sets the id, switchMap asks fetchPromotionDetail for that id, and the screen
 * observes getPromotion. setFavourite goes straight to the repository and leaves the selected id
 * alone.
 */
package com.brivirio.and.ui.promotions.details;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.data.PromotionRepository;
import app.data.Resource;
import base.BaseViewModel2;
import shop.PromotionWithMapShop;

/**
 * One promotion with its favourite flag and shop position; nothing loads before selectPromotion.
 */
public final class PromotionDetailsViewModel extends BaseViewModel2 {
    private final PromotionRepository promotionRepository;
    private final MutableLiveData<Integer> promotionId = new MutableLiveData<>();
    private final LiveData<Resource<PromotionWithMapShop>> promotion;

    public PromotionDetailsViewModel(PromotionRepository promotionRepository) {
        this.promotionRepository = promotionRepository;
        // switchMap drops the previous id's source when a new id arrives, so only the latest
        // selection's results reach observers.
        this.promotion = Transformations.switchMap(promotionId, promotionRepository::fetchPromotionDetail);
    }

    public final LiveData<Resource<PromotionWithMapShop>> getPromotion() {
        return promotion;
    }

    // Selecting the same id again does not reload.
    public final void selectPromotion(int id) {
        Integer current = promotionId.getValue();
        if (current == null || current != id) {
            promotionId.setValue(id);
        }
    }

    public final void setFavourite(int id, boolean favourite) {
        promotionRepository.refreshPromotion(id, favourite);
    }
}
