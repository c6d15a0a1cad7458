/*
 * Declares what a shop DAO must provide over ServiceEntity rows and their join rows, with reads as
 * plain lists or LiveData; upsertAll runs BaseDao's insertAll then updateAll in one Room
 * transaction, so both steps commit or fail together.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Transaction;

import app.entity.ServiceEntity;
import app.entity.ServiceShopJoinEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseShopDao implements BaseDao<ServiceEntity> {
  public abstract void insertItems(List<ServiceShopJoinEntity> values);

  public abstract List<ServiceEntity> getAllShops();

  public abstract ServiceEntity getShop(int id);

  public abstract LiveData<List<ServiceEntity>> getShops();

  public abstract void deleteExcept(List<Integer> ids);

  // Inserts the new rows, then updates the existing ones.
  @Transaction public void upsertAll(@NotNull List<ServiceEntity> items) {
    insertAll(items);
    updateAll(items);
  }
}
