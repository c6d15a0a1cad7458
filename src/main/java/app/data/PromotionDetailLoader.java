/*
 * Zero-argument function that assembles a PromotionWithMapShop for one promotion id and posts it
 * into a MutableLiveData handed in by PromotionRepository.fetchPromotionDetail.
 * fetchPromotionDetail schedules it on the disk executor. It reads the promotion DAO, optionally
 * the shop DAO and a count query, all through the repository's static accessors.
 */
package app.data;

import androidx.lifecycle.MutableLiveData;

import app.model.MapPoint2;
import app.model.ShopSearchFilter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import shop.PromotionWithMapShop;

final class PromotionDetailLoader extends Lambda implements Function0 {

	final PromotionRepository promotionRepository;
	final int promotionId;
	final MutableLiveData<PromotionWithMapShop> liveData;


	/**
	 * Posts null when no row is found for the id, which lets fetchPromotionDetail's shouldFetch
	 * request a network load.
	 */
	public final void load() {
		ShopSearchFilter promotion = PromotionRepository.getPromotionDao(this.promotionRepository).getHolidayByDay(this.promotionId);
		if (promotion == null) {
			this.liveData.postValue(null);
		} else {
			// The value read with getRating is used as the shop id; when it is null no shop lookup
			// runs and shop stays null.
			Integer shopId = promotion.getRating();
			MapPoint2 shop = shopId != null ? PromotionRepository.getShopDao(this.promotionRepository).getItemById(shopId.intValue()) : null;
			// main is true for any count above zero, e.g. a count of 0 gives false and 3 gives
			// true.
			boolean main = PromotionRepository.getPromotionDao(this.promotionRepository).getCountByDay(this.promotionId) > 0;
			this.liveData.postValue(new PromotionWithMapShop(promotion, main, shop));
		}
	}

	/**
	 * Returns Unit.INSTANCE because a Kotlin Function0 must return an object.
	 */
	@Override
	public Object invoke() {
		this.load();
		return Unit.INSTANCE;
	}

	PromotionDetailLoader(PromotionRepository promotionRepository, int promotionId, MutableLiveData<PromotionWithMapShop> liveData) {
		// super(0) declares arity zero for the Kotlin Lambda base.
		super(0);
		this.promotionRepository = promotionRepository;
		this.promotionId = promotionId;
		this.liveData = liveData;
	}
}
