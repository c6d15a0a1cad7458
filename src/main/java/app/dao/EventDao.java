package app.dao;

import androidx.lifecycle.LiveData;

import app.entity.EventEntity;
import app.model.ShopInfo;
import app.model.ShopProfile;

import java.util.List;

/**
 * DAO of the events table (implemented by EventDaoImpl).
 */
public abstract class EventDao implements BaseDao<EventEntity> {
  public abstract void deleteNotIn(List<Integer> ids);

  public abstract LiveData<ShopInfo> observeShop(int id);

  public abstract LiveData<List<ShopProfile>> observeSummaries();

  // Inserts the new rows, then updates the existing ones.
  public void replaceAll(List<EventEntity> items) {
    insertAll(items);
    updateAll(items);
  }
}
