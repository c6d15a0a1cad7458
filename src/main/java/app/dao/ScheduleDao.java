/*
 * Declares data access for holiday, holiday-hour and shopping-hour rows. Each kind gets a concrete
 * upsert built from its own abstract insert and update, and reads come back as LiveData lists. The
 * coupon methods carry HolidayEntity, the banner methods HolidayHourEntity and the promotion
 * methods ShoppingHourEntity.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.entity.HolidayEntity;
import app.entity.HolidayHourEntity;
import app.entity.ShoppingHourEntity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Access for three entity kinds. Each kind has insert, update and delete-by-id, plus an upsert
 * that combines the first two.
 */
public abstract class ScheduleDao {

    public abstract void insertCoupons(List<HolidayEntity> items);

    public abstract void updateCoupons(List<HolidayEntity> items);

    public abstract void deleteCouponsByIds(List<Integer> ids);

    /**
     * Insert runs before update with the same list. The two are separate calls, and this method
     * adds no bracket around them.
     */
    public void upsertCoupons(List<HolidayEntity> items) {
        // Throws before either write, so a null list never reaches the abstract methods.
        Intrinsics.checkNotNullParameter(items, "items");

        insertCoupons(items);
        updateCoupons(items);
    }

    public abstract void insertBanners(List<HolidayHourEntity> items);

    public abstract void updateBanners(List<HolidayHourEntity> items);

    public abstract void deleteBannersByIds(List<Integer> ids);

    /**
     * Same steps as upsertCoupons: a null check, then insert and update over the same list.
     */
    public void upsertBanners(List<HolidayHourEntity> items) {
        Intrinsics.checkNotNullParameter(items, "items");

        insertBanners(items);
        updateBanners(items);
    }

    public abstract void insertPromotions(List<ShoppingHourEntity> items);

    public abstract void updatePromotions(List<ShoppingHourEntity> items);

    public abstract void deletePromotionsByIds(List<Integer> ids);

    public void upsertPromotions(List<ShoppingHourEntity> items) {
        Intrinsics.checkNotNullParameter(items, "items");

        insertPromotions(items);
        updatePromotions(items);
    }

    /**
     * Each getter returns LiveData for observers; the query comes from the implementation.
     */
    public abstract LiveData<List<HolidayEntity>> getCoupons();

    public abstract LiveData<List<HolidayHourEntity>> getBanners();

    public abstract LiveData<List<ShoppingHourEntity>> getPromotions();
}
