/*
 * Maps the category DAO onto SQL through DaoUtil. Two statement adapters, built once in the
 * constructor, carry the insert and the update. Each batch runs in its own transaction. Reads
 * either return a list at once or return LiveData tied to the categories table.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.entity.CategoryEntity;
import app.model.Score;

import java.util.Collections;
import java.util.List;

/**
 * Room access for `categories` and `shop_category_join`. Writes use INSERT OR IGNORE and UPDATE,
 * never REPLACE, so the cascading join rows survive a refresh.
 */
public final class CategoryDaoImpl extends CategoryDao {
  /**
   * Reads by column position, so every query that uses it must select id, name, color in that
   * order; SELECT categories.* in getForShop keeps that order.
   */
  private static final DaoUtil.Row<CategoryEntity> ROW = c -> new CategoryEntity(c.getInt(0), c.getString(1), c.getString(2));

  private final RoomDatabase database;

  private final EntityInsertionAdapter<CategoryEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<CategoryEntity> updateAdapter;

  public CategoryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = DaoUtil.inserter(database, "INSERT OR IGNORE INTO `categories` (`id`,`name`,`color`) VALUES (?,?,?)",
        e -> new Object[]{e.getId(), e.getName(), e.getColor()});
    // The id is bound twice, once as the new value and once as the WHERE key, so the update never
    // moves a row to another id.
    this.updateAdapter = DaoUtil.updater(database, "UPDATE OR ABORT `categories` SET `id` = ?,`name` = ?,`color` = ? WHERE `id` = ?",
        e -> new Object[]{e.getId(), e.getName(), e.getColor(), e.getId()});
  }

  @Override
  public void insertAll(final List<? extends CategoryEntity> items) {
    // Each call is its own transaction; replaceAll below nests two of these in one outer
    // transaction.
    DaoUtil.write(database, () -> insertionAdapter.insert(items));
  }

  @Override
  public void updateAll(final List<? extends CategoryEntity> items) {
    DaoUtil.write(database, () -> updateAdapter.handleMultiple(items));
  }

  @Override
  public void deleteNotIn(List<Integer> ids) {
    // Keeps only the categories whose id is in ids and deletes every other row, so pass the full
    // current id set.
    DaoUtil.executeIn(database, "DELETE FROM categories WHERE id NOT IN (", ids);
  }

  @Override
  public void replaceAll(final List<CategoryEntity> items) {
    // With the inherited insert-then-update wrapped in one transaction, a failing update also
    // rolls back the insert, because the inner transaction ends without being marked successful.
    DaoUtil.write(database, () -> super.replaceAll(items));
  }

  @Override
  public LiveData<List<CategoryEntity>> observeAll() {
    // Re-runs the query and emits a new list whenever a write invalidates the categories table.
    return DaoUtil.liveList(database, new String[]{"categories"}, ROW, "SELECT * FROM categories");
  }

  @Override
  public List<CategoryEntity> getForShop(int shopId) {
    return DaoUtil.list(database, ROW, "SELECT categories.* FROM categories INNER JOIN shop_category_join ON categories.id = shop_category_join.categoryId WHERE shop_category_join.shopId = ?", shopId);
  }

  @Override
  public List<Score> getShopCategoryLinks(int shopId) {
    // Wraps each linked categoryId in a Score; the list is empty when the shop has no links.
    return DaoUtil.list(database, c -> {
      Score score = new Score();
      score.setScore(c.getInt(0));
      return score;
    }, "SELECT categoryId FROM shop_category_join WHERE shopId = ?", shopId);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
