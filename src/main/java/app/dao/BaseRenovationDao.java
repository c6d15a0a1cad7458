/*
 * Declares Room queries over the renovations table: prune rows by an id list, read one row or a
 * timestamp-ordered summary list as LiveData, and an upsert that chains BaseDao's insertAll and
 * updateAll in one transaction.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Query;
import androidx.room.Transaction;

import app.entity.RenovationEntity;
import app.model.ShopInfo;
import app.model.ShopProfile;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseRenovationDao implements BaseDao<RenovationEntity> {
  /**
   * Keeps only the rows whose ids are listed; every other renovation is deleted.
   */
  @Query("DELETE FROM renovations WHERE id NOT IN (:ids)")
  public abstract void deleteExcept(List<Integer> ids);

  @Query("SELECT id,title,content,picture,onlyApp FROM renovations WHERE id = :id LIMIT 1")
  public abstract LiveData<ShopInfo> getRenovation(int id);

  @Query("SELECT id,title,picture,displayDateFrom,displayDateTo,addedTimestamp,always,showContent FROM renovations ORDER BY addedTimestamp ASC")
  public abstract LiveData<List<ShopProfile>> getRenovationSummaries();

  // Inserts the new rows, then updates the existing ones.
  @Transaction public void upsertAll(@NotNull List<RenovationEntity> items) {
    insertAll(items);
    updateAll(items);
  }
}
