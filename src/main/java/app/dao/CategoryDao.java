/*
 * Declares category reads and writes; replaceAll builds on the two BaseDao writes so one list both
 * adds new categories and refreshes existing ones.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.entity.CategoryEntity;
import app.model.Score;

import java.util.List;

/**
 * DAO of the categories table and the shop-category links.
 */
public abstract class CategoryDao implements BaseDao<CategoryEntity> {
  public abstract void deleteNotIn(List<Integer> ids);

  public abstract LiveData<List<CategoryEntity>> observeAll();

  public abstract List<CategoryEntity> getForShop(int shopId);

  /** The category ids of one shop, each as Score.getScore(). */
  public abstract List<Score> getShopCategoryLinks(int shopId);

  // Inserts the new rows, then updates the existing ones.
  public void replaceAll(List<CategoryEntity> items) {
    // Example: with ids 1 and 2 stored and items 2 and 3, the insert adds 3, the update rewrites 2
    // and 3, and 1 stays until deleteNotIn removes it.
    insertAll(items);
    updateAll(items);
  }
}
