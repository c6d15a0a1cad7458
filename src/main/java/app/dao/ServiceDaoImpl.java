/*
 * Stores services and their links to shops in Room with hand-bound SQL passed to DaoUtil. Service
 * points go through Gson on both sides: points serializes the list into the points column on
 * insert and update, and readService parses it back. Insert, update and join-insert adapters are
 * built once in the constructor. Reads either return a one-off result or LiveData registered on
 * the services table.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.entity.ServiceEntity;
import app.entity.ServicePointEntity;
import app.entity.ServiceShopJoinEntity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

/**
 * Room access for `services` and `service_shop_join`. The points column holds the service points
 * as a JSON array.
 */
public final class ServiceDaoImpl extends ServiceDao {
  /**
   * One shared Gson, used both to write and to read the points column.
   */
  private static final Gson GSON = new Gson();

  /**
   * The TypeToken keeps the element type that erasure would drop, so Gson builds a List of
   * ServicePointEntity rather than untyped maps.
   */
  private static final Type POINTS = new TypeToken<List<ServicePointEntity>>() {}.getType();

  /**
   * Tables that getShops observes; a write to services makes the LiveData query again.
   */
  private static final String[] SERVICES = {"services"};

  private final RoomDatabase database;

  private final EntityInsertionAdapter<ServiceEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ServiceEntity> updateAdapter;

  private final EntityInsertionAdapter<ServiceShopJoinEntity> joinInsertionAdapter;

  public ServiceDaoImpl(RoomDatabase database) {
    this.database = database;
    // OR IGNORE leaves a row with an existing id unchanged; updateAll then writes the new values
    // for it.
    this.insertionAdapter = DaoUtil.inserter(database, "INSERT OR IGNORE INTO `services` (`id`,`title`,`image`,`description`,`email`,`phone`,`www`,`points`) VALUES (?,?,?,?,?,?,?,?)",
        e -> new Object[]{e.getId(), e.getTitle(), e.getImage(), e.getDescription(), e.getEmail(), e.getPhone(), e.getWww(), points(e)});
    // Nine bindings: the eight SET values, then the id again for the WHERE clause.
    this.updateAdapter = DaoUtil.updater(database, "UPDATE OR ABORT `services` SET `id` = ?,`title` = ?,`image` = ?,`description` = ?,`email` = ?,`phone` = ?,`www` = ?,`points` = ? WHERE `id` = ?",
        e -> new Object[]{e.getId(), e.getTitle(), e.getImage(), e.getDescription(), e.getEmail(), e.getPhone(), e.getWww(), points(e), e.getId()});
    // A repeated shop-service pair is skipped instead of failing the batch.
    this.joinInsertionAdapter = DaoUtil.inserter(database, "INSERT OR IGNORE INTO `service_shop_join` (`shopId`,`serviceId`) VALUES (?,?)",
        e -> new Object[]{e.getShopId(), e.getServiceId()});
  }

  /**
   * A null list is stored as an empty JSON array, so the column always holds an array.
   */
  private static String points(ServiceEntity e) {
    return e.getPoints() == null ? "[]" : GSON.toJson(e.getPoints(), POINTS);
  }

  /**
   * Reads by position, so it depends on the services table ordering its columns as the insert
   * lists them, with points at index 7.
   */
  private static ServiceEntity readService(Cursor c) {
    // Gson returns null for a null string; the next line turns that into an empty list, so callers
    // never get null points.
    List<ServicePointEntity> points = GSON.fromJson(c.getString(7), POINTS);
    return new ServiceEntity(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6),
        points == null ? Collections.<ServicePointEntity>emptyList() : points);
  }

  @Override
  public void insertAll(final List<? extends ServiceEntity> items) {
    DaoUtil.write(database, () -> insertionAdapter.insert(items));
  }

  @Override
  public void updateAll(final List<? extends ServiceEntity> items) {
    DaoUtil.write(database, () -> updateAdapter.handleMultiple(items));
  }

  @Override
  public void deleteExcept(List<Integer> ids) {
    // Deletes every service whose id is not in the list. For example, ids [4, 9] keep services 4
    // and 9 and remove all the others.
    DaoUtil.executeIn(database, "DELETE FROM services WHERE id NOT IN (", ids);
  }

  @Override
  public void upsertAll(final List<ServiceEntity> items) {
    // Runs the inherited upsert inside a single DaoUtil.write call.
    DaoUtil.write(database, () -> super.upsertAll(items));
  }

  @Override
  public void insertItems(final List<ServiceShopJoinEntity> joins) {
    DaoUtil.write(database, () -> joinInsertionAdapter.insert(joins));
  }

  @Override
  public ServiceEntity getShop(int id) {
    return DaoUtil.first(database, ServiceDaoImpl::readService, "SELECT * FROM services WHERE id = ?", id);
  }

  @Override
  public LiveData<List<ServiceEntity>> getShops() {
    return DaoUtil.liveList(database, SERVICES, ServiceDaoImpl::readService, "SELECT * FROM services");
  }

  @Override
  public List<ServiceEntity> getAllShops() {
    return DaoUtil.list(database, ServiceDaoImpl::readService, "SELECT * FROM services");
  }

  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }
}
