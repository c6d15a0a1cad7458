/*
 * Implements the renovation DAO with the same column list and adapter pattern as the promotions
 * table. It reads one row into a ShopInfo and the whole table into ShopProfile objects. Batch
 * writes run in transactions through DaoUtil, and both reads are LiveData that the invalidation
 * tracker re-runs after writes to renovations.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.entity.RenovationEntity;
import app.model.ShopInfo;
import app.model.ShopProfile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Room access for `renovations`, mapped to ShopInfo and ShopProfile as EventDaoImpl maps events.
 */
public final class RenovationDaoImpl extends RenovationDao {
  /**
   * Same 18 columns, in the same order, as the promotions table; the adapters and values() rely on
   * this order.
   */
  private static final String COLUMNS = "`id`,`title`,`content`,`onlyApp`,`label`,`couponsQuantity`,`couponsUnlimited`,`couponsTime`,`showContent`,`picture`,`pictureWidth`,`pictureHeight`,`usedCoupons`,`always`,`addedTimestamp`,`displayDateFrom`,`displayDateTo`,`shopId`";

  private final RoomDatabase database;

  private final EntityInsertionAdapter<RenovationEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<RenovationEntity> updateAdapter;

  public RenovationDaoImpl(RoomDatabase database) {
    this.database = database;
    // Drops the 19th value, the WHERE key, which only the UPDATE binds.
    this.insertionAdapter = DaoUtil.inserter(database, "INSERT OR IGNORE INTO `renovations` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        e -> Arrays.copyOf(values(e), 18));
    // Builds 18 column = ? assignments from COLUMNS, followed by the WHERE id placeholder, and
    // binds all 19 entries of values().
    this.updateAdapter = DaoUtil.updater(database, "UPDATE OR ABORT `renovations` SET " + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `id` = ?",
        RenovationDaoImpl::values);
  }

  /** The 18 column values followed by the key for the WHERE clause. */
  private static Object[] values(RenovationEntity e) {
    return new Object[]{e.getId(), e.getTitle(), e.getContent(), e.isOnlyApp(), e.getLabel(), e.getCouponsQuantity(), e.getCouponsUnlimited(),
        e.getCouponsTime(), e.isShowContent(), e.getPicture(), e.getPictureWidth(), e.getPictureHeight(), e.getUsedCoupons(), e.getAlways(),
        e.getAddedTimestamp(), e.getDisplayDateFrom(), e.getDisplayDateTo(), e.getShopId(), e.getId()};
  }

  @Override
  public void insertAll(final List<? extends RenovationEntity> items) {
    DaoUtil.write(database, () -> insertionAdapter.insert(items));
  }

  @Override
  public void updateAll(final List<? extends RenovationEntity> items) {
    DaoUtil.write(database, () -> updateAdapter.handleMultiple(items));
  }

  @Override
  public void deleteExcept(List<Integer> ids) {
    // Keeps only the renovations listed in ids and deletes the rest.
    DaoUtil.executeIn(database, "DELETE FROM renovations WHERE id NOT IN (", ids);
  }

  @Override
  public void upsertAll(final List<RenovationEntity> values) {
    // Wraps the inherited upsertAll in one outer transaction.
    DaoUtil.write(database, () -> super.upsertAll(values));
  }

  @Override
  public LiveData<ShopInfo> getRenovation(int id) {
    // Maps id, then title to title, content to address, picture to phone and onlyApp to open.
    // Emits null while no renovation has the id.
    return DaoUtil.liveFirst(database, new String[]{"renovations"}, c -> {
      ShopInfo item = new ShopInfo();
      item.setId(c.getInt(0));
      item.setTitle(DaoUtil.string(c, 1));
      item.setAddress(DaoUtil.string(c, 2));
      item.setPhone(DaoUtil.string(c, 3));
      item.setOpen(c.getInt(4) != 0);
      return item;
    }, "SELECT id,title,content,picture,onlyApp FROM renovations WHERE id = ? LIMIT 1", id);
  }

  @Override
  public LiveData<List<ShopProfile>> getRenovationSummaries() {
    // Maps by position: id, title as name, picture as email, displayDateFrom as website,
    // displayDateTo as description, addedTimestamp, always as count and showContent as active.
    // Rows come oldest addedTimestamp first.
    return DaoUtil.liveList(database, new String[]{"renovations"}, c -> {
      ShopProfile item = new ShopProfile();
      item.setId(c.getInt(0));
      item.setName(DaoUtil.string(c, 1));
      item.setEmail(DaoUtil.string(c, 2));
      item.setWebsite(DaoUtil.string(c, 3));
      item.setDescription(DaoUtil.string(c, 4));
      item.setTimestamp(c.getLong(5));
      item.setCount(c.getInt(6));
      item.setActive(c.getInt(7) != 0);
      return item;
    }, "SELECT id,title,picture,displayDateFrom,displayDateTo,addedTimestamp,always,showContent FROM renovations ORDER BY addedTimestamp ASC");
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
