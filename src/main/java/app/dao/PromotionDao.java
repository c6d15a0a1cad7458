/*
 * Room DAO for promotions and for the favourite_promotions rows that mark them. Promotions are
 * synced through insertAll, updateAll and deleteByIds, favourites are added by insertItem and
 * removed by deleteById, and the LiveData queries re-emit when the tables they read change.
 */
package app.dao;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import app.entity.FavouritePromotionEntity;
import app.entity.PromotionEntity;
import app.model.ShopSchedule;
import app.model.ShopSearchFilter;

import java.util.List;

@Dao
public abstract class PromotionDao extends PromotionDaoBase {
  /**
   * Rows whose key already exists are skipped rather than replaced.
   */
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  public abstract void insertAll(List<? extends PromotionEntity> items);

  @Update(onConflict = OnConflictStrategy.ABORT)
  public abstract void updateAll(List<? extends PromotionEntity> items);

  /**
   * Deletes every promotion whose id is not in ids, so the listed ones are the ones kept.
   */
  @Query("DELETE FROM promotions WHERE id NOT IN (:ids)")
  public abstract void deleteByIds(List<Integer> ids);

  /**
   * Counts the favourite rows for one promotion, so a result above zero means it is marked.
   */
  @Override
  @Query("SELECT COUNT(*) FROM favourite_promotions WHERE promotionId = :promotionId")
  public abstract int getCountByDay(int promotionId);

  /**
   * The inner join returns only promotions with a matching favourite row, one result per such row.
   */
  @Override
  @Query("\n" +
      "        SELECT promotions.id,promotions.title,promotions.picture,promotions.addedTimestamp,promotions.showContent FROM promotions\n" +
      "        INNER JOIN favourite_promotions ON promotions.id = favourite_promotions.promotionId")
  public abstract LiveData<List<ShopSchedule>> getShoppingHours();

  @Override
  @Query("SELECT id,title,picture,addedTimestamp,showContent FROM promotions")
  public abstract LiveData<List<ShopSchedule>> getHolidays();

  @Override
  @Query("SELECT id,title,picture,addedTimestamp,showContent FROM promotions WHERE shopId = :id")
  public abstract LiveData<List<ShopSchedule>> getHolidayHoursByDay(int id);

  @Override
  @Nullable
  @Query("SELECT id,title,picture,content,showContent,shopId,onlyApp FROM promotions WHERE id = :id LIMIT 1")
  public abstract ShopSearchFilter getHolidayByDay(int id);

  @Override
  @Query("SELECT id FROM promotions")
  public abstract LiveData<List<Integer>> getHolidayIds();

  @Override
  @Query("SELECT COUNT(*) FROM promotions WHERE shopId = :id")
  public abstract int getPositionById(int id);

  @Override
  @Query("DELETE FROM favourite_promotions WHERE promotionId = :id")
  public abstract void deleteById(int id);

  /**
   * A duplicate favourite throws a constraint exception instead of being skipped.
   */
  @Override
  @Insert(onConflict = OnConflictStrategy.ABORT)
  public abstract void insertItem(FavouritePromotionEntity item);

  /**
   * Runs the inherited upsert inside a Room transaction so its writes commit or roll back
   * together.
   */
  @Override
  @Transaction
  public void upsert(List<PromotionEntity> values) {
    super.upsert(values);
  }
}
