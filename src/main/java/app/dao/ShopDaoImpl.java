/*
 * Implements ShopDao with hand-bound SQL through DaoUtil. Insert and update adapters cover shops
 * and category links, and three positional row mappers turn cursors into model objects. Favourites
 * are written with direct statements. Every write goes through DaoUtil.write or execute. Reads
 * return either a one-off value or list, or LiveData registered on the tables the query reads, so
 * observers query again after those tables change.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.entity.FavouriteShopEntity;
import app.entity.ShopCategoryJoinEntity;
import app.entity.ShopEntity;
import app.model.MapPoint2;
import app.model.MapShopDetails;
import app.model.ShopMinimal;

import com.brivirio.and.models.map.ShopCounterDataItem;

import java.util.Collections;
import java.util.List;

/**
 * Room access for `shops`, their category links and the favourite shops. A refresh drops only the
 * category links of the fetched shops and the shops no longer listed, so favourites survive it.
 */
public final class ShopDaoImpl extends ShopDao {
  /**
   * Table set for LiveData queries that read only shops.
   */
  private static final String[] SHOPS = {"shops"};

  /**
   * Reads by position: id, then name, then whatever the query puts third. Every query below that
   * uses it selects logo third, and that value lands in address.
   */
  private static final DaoUtil.Row<ShopMinimal> MINIMAL = c -> {
    ShopMinimal shop = new ShopMinimal();
    shop.setId(c.getInt(0));
    shop.setName(DaoUtil.string(c, 1));
    shop.setAddress(DaoUtil.string(c, 2));
    return shop;
  };

  /**
   * Positional mapper. With the queries below, title receives map, description receives place, x
   * receives floor and y receives fooNo.
   */
  private static final DaoUtil.Row<MapPoint2> POINT = c -> {
    MapPoint2 point = new MapPoint2();
    point.setId(c.getInt(0));
    point.setTitle(DaoUtil.string(c, 1));
    point.setDescription(DaoUtil.string(c, 2));
    point.setX(c.getInt(3));
    point.setY(c.getInt(4));
    return point;
  };

  /**
   * Expects id, name, logo and place in that order; both queries that use it select exactly that.
   */
  private static final DaoUtil.Row<MapShopDetails> DETAILS = c -> {
    MapShopDetails shop = new MapShopDetails();
    shop.setId(c.getInt(0));
    shop.setName(DaoUtil.string(c, 1));
    shop.setLogo(DaoUtil.string(c, 2));
    shop.setPlace(DaoUtil.string(c, 3));
    return shop;
  };

  private final RoomDatabase database;

  private final EntityInsertionAdapter<ShopEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ShopEntity> updateAdapter;

  private final EntityInsertionAdapter<ShopCategoryJoinEntity> joinInsertionAdapter;

  public ShopDaoImpl(RoomDatabase database) {
    this.database = database;
    // OR IGNORE keeps an existing shop row as it is, and updateAll then overwrites it. getFloorNo
    // fills the column spelled fooNo.
    this.insertionAdapter = DaoUtil.inserter(database, "INSERT OR IGNORE INTO `shops` (`id`,`name`,`description`,`www`,`email`,`phone`,`logo`,`place`,`map`,`floor`,`fooNo`,`mapName`,`lat`,`lng`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        e -> new Object[]{e.getShopId(), e.getName(), e.getDescription(), e.getWww(), e.getEmail(), e.getPhone(), e.getLogo(), e.getPlace(), e.getMap(), e.getFloor(), e.getFloorNo(), e.getMapName(), e.getLat(), e.getLng()});
    // Fifteen bindings: the fourteen SET values, then the shop id again for the WHERE clause.
    this.updateAdapter = DaoUtil.updater(database, "UPDATE OR ABORT `shops` SET `id` = ?,`name` = ?,`description` = ?,`www` = ?,`email` = ?,`phone` = ?,`logo` = ?,`place` = ?,`map` = ?,`floor` = ?,`fooNo` = ?,`mapName` = ?,`lat` = ?,`lng` = ? WHERE `id` = ?",
        e -> new Object[]{e.getShopId(), e.getName(), e.getDescription(), e.getWww(), e.getEmail(), e.getPhone(), e.getLogo(), e.getPlace(), e.getMap(), e.getFloor(), e.getFloorNo(), e.getMapName(), e.getLat(), e.getLng(), e.getShopId()});
    // A repeated shop-category pair is skipped rather than failing the batch.
    this.joinInsertionAdapter = DaoUtil.inserter(database, "INSERT OR IGNORE INTO `shop_category_join` (`shopId`,`categoryId`) VALUES (?,?)",
        e -> new Object[]{e.getShopId(), e.getCategoryId()});
  }

  @Override
  public void insertAll(final List<? extends ShopEntity> items) {
    DaoUtil.write(database, () -> insertionAdapter.insert(items));
  }

  @Override
  public void updateAll(final List<? extends ShopEntity> items) {
    DaoUtil.write(database, () -> updateAdapter.handleMultiple(items));
  }

  @Override
  public void upsertItems(final List<ShopEntity> items) {
    // Wraps the inherited insert-then-update in one DaoUtil.write call; each inner method also
    // goes through DaoUtil.write.
    DaoUtil.write(database, () -> super.upsertItems(items));
  }

  /** Drops the category links of these shops; the new ones follow through insertCounters. */
  @Override
  public void deleteByIds(List<Integer> shopIds) {
    // Example: ids [3, 5] remove every link row whose shopId is 3 or 5, whatever its category.
    DaoUtil.executeIn(database, "DELETE FROM shop_category_join WHERE shopId IN (", shopIds);
  }

  /** Deletes every shop not in the list. */
  @Override
  public void removeByIds(List<Integer> shopIds) {
    // Example: with ids [1, 2], shops 1 and 2 remain and every other shop row is deleted.
    DaoUtil.executeIn(database, "DELETE FROM shops WHERE id NOT IN (", shopIds);
  }

  @Override
  public void insertCounters(final List<ShopCategoryJoinEntity> items) {
    DaoUtil.write(database, () -> joinInsertionAdapter.insert(items));
  }

  @Override
  public ShopEntity getShopById(int id) {
    return DaoUtil.first(database, ShopDaoImpl::readShop, "SELECT * FROM shops WHERE id = ? LIMIT 1", id);
  }

  /**
   * Positions follow the shops column order that the insert lists, so index 10 is fooNo and 12 and
   * 13 are lat and lng. The isNull checks keep a missing coordinate as null instead of letting
   * getDouble turn it into a number.
   */
  private static ShopEntity readShop(Cursor c) {
    return new ShopEntity(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6),
        c.getString(7), c.getString(8), c.getInt(9), c.getInt(10), c.getString(11),
        c.isNull(12) ? null : c.getDouble(12), c.isNull(13) ? null : c.getDouble(13));
  }

  @Override
  public LiveData<List<Integer>> getShopIdsLiveData() {
    return DaoUtil.liveList(database, SHOPS, c -> c.getInt(0), "SELECT id FROM shops");
  }

  @Override
  public LiveData<List<MapShopDetails>> getCountersLiveData(int categoryId) {
    // Registered on both tables because the join reads both; a change to either one runs the query
    // again.
    return DaoUtil.liveList(database, new String[]{"shops", "shop_category_join"}, DETAILS,
        "SELECT shops.id, shops.name, shops.logo, shops.place FROM shops INNER JOIN shop_category_join ON shops.id = shop_category_join.shopId WHERE shop_category_join.categoryId = ?", categoryId);
  }

  @Override
  public LiveData<List<ShopCounterDataItem>> getShopCountersLiveData() {
    // The WHERE clause drops shops without coordinates, so getDouble here never reads a NULL.
    return DaoUtil.liveList(database, SHOPS, c -> {
      ShopCounterDataItem item = new ShopCounterDataItem();
      item.setId(c.getInt(0));
      item.setPlace(c.getString(1));
      item.setFloor(c.getInt(2));
      item.setLat(c.getDouble(3));
      item.setLng(c.getDouble(4));
      return item;
    }, "SELECT id, place, floor, lat, lng FROM shops WHERE lat IS NOT NULL AND lng IS NOT NULL");
  }

  @Override
  public List<ShopMinimal> getAllCounterItems() {
    // Covers every shop, favourite or not, unlike getAllShopCounters.
    return DaoUtil.list(database, MINIMAL, "SELECT id, name, logo FROM shops");
  }

  @Override
  public List<ShopMinimal> getAllShopCounters() {
    // Only shops that have a favourite_shops row. The join has no DISTINCT, so a shop with two
    // favourite rows appears twice.
    return DaoUtil.list(database, MINIMAL, "SELECT shops.id, shops.name, shops.logo FROM shops INNER JOIN favourite_shops ON shops.id = favourite_shops.shopId");
  }

  @Override
  public List<ShopMinimal> getCountersForShop(int categoryId) {
    return DaoUtil.list(database, MINIMAL,
        "SELECT shops.id, shops.name, shops.logo FROM shops INNER JOIN shop_category_join ON shops.id = shop_category_join.shopId WHERE shop_category_join.categoryId = ?", categoryId);
  }

  @Override
  public int countByShopId(int shopId) {
    // COUNT(*) always yields exactly one row; 0 means the shop has no favourite row.
    return DaoUtil.first(database, c -> c.getInt(0), "SELECT COUNT(*) FROM favourite_shops WHERE shopId = ?", shopId);
  }

  @Override
  public MapPoint2 getItemById(int id) {
    return DaoUtil.first(database, POINT, "SELECT id, map, place, floor, fooNo FROM shops WHERE id = ? LIMIT 1", id);
  }

  @Override
  public List<MapPoint2> getItemsForShop(int serviceId) {
    // Depends on links written through ServiceDaoImpl.insertItems; a service with no links gives
    // an empty list.
    return DaoUtil.list(database, POINT,
        "SELECT shops.id, shops.map, shops.place, shops.floor, shops.fooNo FROM shops INNER JOIN service_shop_join ON shops.id = service_shop_join.shopId WHERE service_shop_join.serviceId = ?", serviceId);
  }

  @Override
  public List<MapPoint2> getItemsByName(String name) {
    // Exact equality on name; every shop with that name comes back.
    return DaoUtil.list(database, POINT, "SELECT id, map, place, floor, fooNo FROM shops WHERE name = ?", name);
  }

  @Override
  public MapShopDetails getCounterByName(String place) {
    // Matches on place. If several shops share a place, LIMIT 1 keeps one, and with no ORDER BY
    // nothing decides which.
    return DaoUtil.first(database, DETAILS, "SELECT id, name, logo, place FROM shops WHERE place = ? LIMIT 1", place);
  }

  @Override
  public void insertShop(FavouriteShopEntity item) {
    // OR ABORT makes a constraint conflict fail the statement instead of replacing a row.
    DaoUtil.execute(database, "INSERT OR ABORT INTO `favourite_shops` (`id`,`shopId`) VALUES (?,?)", item.getId(), item.getShopId());
  }

  @Override
  public void deleteShop(int shopId) {
    // Removes every favourite row for this shop, however many there are.
    DaoUtil.execute(database, "DELETE FROM favourite_shops WHERE shopId = ?", shopId);
  }

  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
