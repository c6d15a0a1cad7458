/*
 * Zero-argument function, scheduled on the disk executor by PromotionRepository.refreshPromotion,
 * that stores or removes a favourite for one promotion id. When insert is true it inserts a
 * FavouritePromotionEntity, otherwise it deletes by that id; the caller gets back only Unit.
 */
package app.data;

import app.entity.FavouritePromotionEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PromotionRefresher extends Lambda implements Function0 {

	final boolean insert;
	final PromotionRepository promotionRepository;
	final int promotionId;


	public final void refresh() {
		// Both branches use the same promotionId, so the insert and the delete always target the
		// same favourite.
		if (this.insert) {
			PromotionRepository.getPromotionDao(this.promotionRepository).insertItem(new FavouritePromotionEntity(this.promotionId));
		} else {
			PromotionRepository.getPromotionDao(this.promotionRepository).deleteById(this.promotionId);
		}
	}

	@Override
	public Object invoke() {
		this.refresh();
		return Unit.INSTANCE;
	}

	PromotionRefresher(boolean insert, PromotionRepository promotionRepository, int promotionId) {
		super(0);
		this.insert = insert;
		this.promotionRepository = promotionRepository;
		this.promotionId = promotionId;
	}
}
