/*
 * Room data access for the services table: reads one row, all rows, or all rows as observable
 * LiveData, prunes rows by id, adds service–shop join rows, and upserts services in one
 * transaction.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import app.entity.ServiceEntity;
import app.entity.ServiceShopJoinEntity;

import java.util.List;

@Dao
abstract class ServiceDao extends BaseShopDao {

    /**
     * An empty list keeps no ids, so every row is deleted.
     */
    @Query("DELETE FROM services WHERE id NOT IN (:exceptionsIds)")
    public abstract void deleteExcept(List<Integer> exceptionsIds);

    @Query("SELECT * FROM services WHERE id = :id")
    public abstract ServiceEntity getShop(int id);

    @Query("SELECT * FROM services")
    public abstract LiveData<List<ServiceEntity>> getShops();

    @Query("SELECT * FROM services")
    public abstract List<ServiceEntity> getAllShops();

    /**
     * IGNORE skips a join row whose key already exists, so repeated inserts neither fail nor
     * replace it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insertItems(List<ServiceShopJoinEntity> joins);

    @Override
    @Transaction
    public void upsertAll(List<ServiceEntity> serviceEntities) {
        super.upsertAll(serviceEntities);
    }
}
