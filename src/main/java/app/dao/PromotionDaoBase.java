package app.dao;

import androidx.lifecycle.LiveData;

import app.entity.FavouritePromotionEntity;
import app.entity.PromotionEntity;
import app.model.ShopSchedule;
import app.model.ShopSearchFilter;

import java.util.List;

/**
 * Base for DAO implementation for {@link PromotionEntity}.
 */
abstract public class PromotionDaoBase implements BaseDao<PromotionEntity> {

  /**
   * Calls insert and then update on the same list. Neither call is wrapped in a transaction here,
   * so a failure between them leaves the first step applied unless the caller opens one.
   */
  public void upsert(List<PromotionEntity> items) {
    c9.i_2.e(items, "items");
    insert(items);
    update(items);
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

  public abstract LiveData<List<Integer>> getAllIds();

  public abstract int getPositionById(int itemId);

  public abstract void deleteById(int itemId);

  public abstract void insertItem(FavouritePromotionEntity item);
}
