/*
 * Declares shop access in Room: shops, their category links, favourite shops and map-position
 * reads. BaseDao supplies insertAll and updateAll for ShopEntity, and upsertItems chains them.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.entity.FavouriteShopEntity;
import app.entity.ShopCategoryJoinEntity;
import app.entity.ShopEntity;
import app.model.MapPoint2;
import app.model.MapShopDetails;
import app.model.ShopMinimal;

import com.brivirio.and.models.map.ShopCounterDataItem;

import java.util.List;

public abstract class ShopDao implements BaseDao<ShopEntity> {

    // Inserts new items, then updates the existing ones.
    public void upsertItems(List<ShopEntity> items){
        // Both calls receive the whole list, so every item must be valid for insert and for
        // update. This method opens no transaction itself.
        insertAll(items);
        updateAll(items);
    }

    /**
     * ShopDaoImpl looks the argument up as a shop id.
     */
    public abstract ShopEntity getShopById(int exceptionsIds);

    /**
     * ShopDaoImpl deletes every shop whose id is not in this list.
     */
    public abstract void removeByIds(List<Integer> itemsIds);


    /**
     * ShopDaoImpl treats the ids as shop ids and deletes those shops' category links, not
     * categories.
     */
    public abstract void deleteByIds(List<Integer> categoriesIds);

    /**
     * The LiveData methods are for observers. The List-returning methods give a one-off result.
     */
    public abstract LiveData<List<Integer>> getShopIdsLiveData();


    /**
     * The int argument is a single category id.
     */
    public abstract LiveData<List<MapShopDetails>> getCountersLiveData(int categoriesIds);


    public abstract LiveData<List<ShopCounterDataItem>> getShopCountersLiveData();

    public abstract List<ShopMinimal> getAllCounterItems();

    public abstract int countByShopId(int shopId);

    public abstract List<ShopMinimal> getAllShopCounters();

    public abstract MapPoint2 getItemById(int id);

    /**
     * The argument is a category id; the result lists the shops linked to that category.
     */
    public abstract List<ShopMinimal> getCountersForShop(int shopId);

    /**
     * Takes a FavouriteShopEntity, not the ShopEntity this DAO is typed for through BaseDao.
     */
    public abstract void insertShop(FavouriteShopEntity item);

    public abstract void deleteShop(int shopId);

    /**
     * The argument is a service id, matched through the service-shop links.
     */
    public abstract List<MapPoint2> getItemsForShop(int shopId);

    public abstract List<MapPoint2> getItemsByName(String categoriesNames);

    public abstract void insertCounters(List<ShopCategoryJoinEntity> items);

    public abstract MapShopDetails getCounterByName(String title);

}
