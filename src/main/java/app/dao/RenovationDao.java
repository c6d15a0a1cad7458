/*
 * Concrete Room DAO binding BaseRenovationDao's contract to SQL for the renovations table:
 * insertAll skips conflicting rows, updateAll rewrites rows by key, and upsertAll combines them in
 * one transaction.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import app.entity.RenovationEntity;
import app.model.ShopInfo;
import app.model.ShopProfile;

import java.util.List;

@Dao
public abstract class RenovationDao extends BaseRenovationDao {
  /**
   * With IGNORE, rows whose id already exists are left untouched here and refreshed by updateAll
   * during upsertAll; newly inserted rows are then updated with the same values.
   */
  @Override
  @Insert(onConflict = OnConflictStrategy.IGNORE)
  public abstract void insertAll(List<? extends RenovationEntity> items);

  @Override
  @Update(onConflict = OnConflictStrategy.ABORT)
  public abstract void updateAll(List<? extends RenovationEntity> items);

  @Override
  @Query("DELETE FROM renovations WHERE id NOT IN (:ids)")
  public abstract void deleteExcept(List<Integer> ids);

  @Override
  @Query("SELECT id,title,content,picture,onlyApp FROM renovations WHERE id = :id LIMIT 1")
  public abstract LiveData<ShopInfo> getRenovation(int id);

  /**
   * Oldest renovations come first; rows with equal addedTimestamp have no defined order.
   */
  @Override
  @Query("SELECT id,title,picture,displayDateFrom,displayDateTo,addedTimestamp,always,showContent FROM renovations ORDER BY addedTimestamp ASC")
  public abstract LiveData<List<ShopProfile>> getRenovationSummaries();

  @Override
  @Transaction
  public void upsertAll(List<RenovationEntity> values) {
    super.upsertAll(values);
  }
}
