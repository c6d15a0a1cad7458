/*
 * Implements the promotion DAO over two tables. Promotion rows are batch-written through adapters
 * built from one shared column list, while favourites are added and removed one row at a time.
 * Reads map selected promotion columns onto ShopSchedule and ShopSearchFilter models, either once
 * or as LiveData watched through the invalidation tracker. Every statement goes through DaoUtil,
 * so each write runs in its own transaction and each read binds its arguments in placeholder
 * order.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.entity.FavouritePromotionEntity;
import app.entity.PromotionEntity;
import app.model.ShopSchedule;
import app.model.ShopSearchFilter;

import java.util.Collections;
import java.util.List;

/**
 * Room access for `promotions` and `favourite_promotions`, with the SQL of PromotionDao.
 */
public final class PromotionDaoImpl extends PromotionDao {
  /**
   * Eighteen column names in table order; both adapters and values() depend on this order and
   * count, so adding a column means changing all three.
   */
  private static final String COLUMNS = "`id`,`title`,`content`,`onlyApp`,`label`,`couponsQuantity`,`couponsUnlimited`,`couponsTime`,`showContent`,`picture`,`pictureWidth`,`pictureHeight`,`usedCoupons`,`always`,`addedTimestamp`,`displayDateFrom`,`displayDateTo`,`shopId`";

  /**
   * Maps columns by position: 0 id, 1 name, 2 description, 3 timestamp, and 4 active when
   * non-zero. The queries below select id, title, picture, addedTimestamp, showContent, so title
   * becomes the name and picture the description.
   */
  private static final DaoUtil.Row<ShopSchedule> SCHEDULE = c -> {
    ShopSchedule item = new ShopSchedule();
    item.setId(c.getInt(0));
    item.setName(DaoUtil.string(c, 1));
    item.setDescription(DaoUtil.string(c, 2));
    item.setTimestamp(c.getLong(3));
    item.setActive(c.getInt(4) != 0);
    return item;
  };

  private final RoomDatabase database;

  private final EntityInsertionAdapter<PromotionEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<PromotionEntity> updateAdapter;

  public PromotionDaoImpl(RoomDatabase database) {
    this.database = database;
    // values() returns 19 entries, and copyOf keeps the first 18, dropping the trailing key that
    // only the UPDATE needs.
    this.insertionAdapter = DaoUtil.inserter(database, "INSERT OR IGNORE INTO `promotions` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        e -> java.util.Arrays.copyOf(values(e), 18));
    // The replace turns each backtick-comma into backtick, = ?, comma, and the appended = ?
    // completes the last column. That gives 18 SET placeholders plus the WHERE key, 19 in all,
    // matching values().
    this.updateAdapter = DaoUtil.updater(database, "UPDATE OR ABORT `promotions` SET " + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `id` = ?",
        PromotionDaoImpl::values);
  }

  /** The 18 column values followed by the key for the WHERE clause. */
  private static Object[] values(PromotionEntity e) {
    return new Object[]{e.getId(), e.getTitle(), e.getContent(), e.isOnlyApp(), e.getLabel(), e.getCouponsQuantity(), e.getCouponsUnlimited(),
        e.getCouponsTime(), e.isShowContent(), e.getPicture(), e.getPictureWidth(), e.getPictureHeight(), e.getUsedCoupons(), e.getAlways(),
        e.getAddedTimestamp(), e.getDisplayDateFrom(), e.getDisplayDateTo(), e.getShopId(), e.getId()};
  }

  @Override
  public void insertAll(final List<? extends PromotionEntity> items) {
    DaoUtil.write(database, () -> insertionAdapter.insert(items));
  }

  @Override
  public void updateAll(final List<? extends PromotionEntity> items) {
    DaoUtil.write(database, () -> updateAdapter.handleMultiple(items));
  }

  @Override
  public void deleteByIds(List<Integer> ids) {
    // Deletes every promotion whose id is not in ids; the listed ids are the ones kept.
    DaoUtil.executeIn(database, "DELETE FROM promotions WHERE id NOT IN (", ids);
  }

  @Override
  public void upsert(final List<PromotionEntity> values) {
    // The inherited upsert runs inside one outer transaction, so the writes it makes through this
    // DAO are committed together.
    DaoUtil.write(database, () -> super.upsert(values));
  }

  @Override
  public int getCountByDay(int promotionId) {
    // Counts the favourite rows that point at the promotion; COUNT always yields one row, so the
    // unboxing never sees null.
    return DaoUtil.first(database, c -> c.getInt(0), "SELECT COUNT(*) FROM favourite_promotions WHERE promotionId = ?", promotionId);
  }

  @Override
  public LiveData<List<ShopSchedule>> getShoppingHours() {
    // Lists only promotions that have a favourite row, and watches both tables so adding or
    // removing a favourite emits the list again.
    return DaoUtil.liveList(database, new String[]{"promotions", "favourite_promotions"}, SCHEDULE,
        "SELECT promotions.id,promotions.title,promotions.picture,promotions.addedTimestamp,promotions.showContent FROM promotions INNER JOIN favourite_promotions ON promotions.id = favourite_promotions.promotionId");
  }

  @Override
  public LiveData<List<ShopSchedule>> getHolidays() {
    return DaoUtil.liveList(database, new String[]{"promotions"}, SCHEDULE, "SELECT id,title,picture,addedTimestamp,showContent FROM promotions");
  }

  @Override
  public LiveData<List<ShopSchedule>> getHolidayHoursByDay(int shopId) {
    // Filters by shopId; the argument is bound once for the life of the LiveData.
    return DaoUtil.liveList(database, new String[]{"promotions"}, SCHEDULE, "SELECT id,title,picture,addedTimestamp,showContent FROM promotions WHERE shopId = ?", shopId);
  }

  @Override
  public ShopSearchFilter getHolidayByDay(int id) {
    // Maps by position: id to distance, title to query, picture to category, content to sortOrder,
    // showContent to openNow, shopId to rating (null when NULL) and onlyApp to featured. Returns
    // null when no promotion has the id.
    return DaoUtil.first(database, c -> {
      ShopSearchFilter item = new ShopSearchFilter();
      item.setDistance(c.getInt(0));
      item.setQuery(DaoUtil.string(c, 1));
      item.setCategory(DaoUtil.string(c, 2));
      item.setSortOrder(DaoUtil.string(c, 3));
      item.setOpenNow(c.getInt(4) != 0);
      item.setRating(c.isNull(5) ? null : c.getInt(5));
      item.setFeatured(c.getInt(6) != 0);
      return item;
    }, "SELECT id,title,picture,content,showContent,shopId,onlyApp FROM promotions WHERE id = ? LIMIT 1", id);
  }

  @Override
  public LiveData<List<Integer>> getHolidayIds() {
    return DaoUtil.liveList(database, new String[]{"promotions"}, c -> c.getInt(0), "SELECT id FROM promotions");
  }

  @Override
  public int getPositionById(int shopId) {
    // Counts the promotions of one shop, giving zero when there are none.
    return DaoUtil.first(database, c -> c.getInt(0), "SELECT COUNT(*) FROM promotions WHERE shopId = ?", shopId);
  }

  @Override
  public void deleteById(int promotionId) {
    // Removes every favourite row of the promotion, not the promotion itself.
    DaoUtil.execute(database, "DELETE FROM favourite_promotions WHERE promotionId = ?", promotionId);
  }

  @Override
  public void insertItem(FavouritePromotionEntity item) {
    // INSERT OR ABORT fails with a constraint error when the id already exists, unlike the OR
    // IGNORE used for promotions.
    DaoUtil.execute(database, "INSERT OR ABORT INTO `favourite_promotions` (`id`,`promotionId`) VALUES (?,?)", item.getId(), item.getPromotionId());
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
