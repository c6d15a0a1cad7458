package app.dao;

import androidx.lifecycle.LiveData;

import app.entity.FavouritePromotionEntity;
import app.entity.PromotionEntity;
import app.model.ShopSchedule;
import app.model.ShopSearchFilter;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for DAO implementation for {@link PromotionEntity}.
 */
abstract public class PromotionDaoBase implements BaseDao<PromotionEntity> {

  /**
   * Calls insert and then update on the same list. Neither call is wrapped in a transaction here,
   * so a failure between them leaves the first step applied unless the caller opens one.
   */
  public void upsert(List<PromotionEntity> items) {
    Intrinsics.checkNotNullParameter(items, "items");
    insertAll(items);
    updateAll(items);
  }

  /**
   * Callers must check the implementing SQL to see whether the ids are kept or removed.
   */
  public abstract void deleteByIds(List<Integer> itemIds);

  public abstract int getCountByDay(int day);

  public abstract LiveData<List<ShopSchedule>> getShoppingHours();

  /** Use LiveData to return result asynchronous (Reactive approach). */
  public abstract LiveData<List<ShopSchedule>> getHolidays();

  /** Use LiveData to return result asynchronous (Reactive approach). */
  public abstract LiveData<List<ShopSchedule>> getHolidayHoursByDay(int day);

  /**
   * Use standard blocking function to return result synchronously.
   */
  public abstract ShopSearchFilter getHolidayByDay(int day);

  public abstract LiveData<List<Integer>> getHolidayIds();

  public abstract int getPositionById(int itemId);

  public abstract void deleteById(int itemId);

  public abstract void insertItem(FavouritePromotionEntity item);
}
