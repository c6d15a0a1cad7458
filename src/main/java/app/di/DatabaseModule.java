/*
 * Hands out the AppDatabase from AppDatabase.companion.getInstance, plus one DAO for each data
 * area, each read off the database passed in. Every DAO method takes the AppDatabase as a
 * parameter, so the database must be provided before any DAO can be.
 */
package app.di;

import com.brivirio.and.App;
import com.brivirio.and.database.AppDatabase;

import app.dao.AboutUsDao;
import app.dao.BaseRenovationDao;
import app.dao.BaseShopDao;
import app.dao.CategoryDao;
import app.dao.ContactDao;
import app.dao.EventDao;
import app.dao.PromotionDaoBase;
import app.dao.ScheduleDao;
import app.dao.ShopDao;

public final class DatabaseModule {
  public final AppDatabase provideDatabase(App app) {
    return AppDatabase.companion.getInstance(app);
  }

  public final AboutUsDao provideAboutUsDao(AppDatabase appDatabase) {
    AboutUsDao dao = appDatabase.aboutUsDao();
    return dao;
  }

  public final CategoryDao provideCategoryDao(AppDatabase appDatabase) {
    CategoryDao dao = appDatabase.categoryDao();
    return dao;
  }

  public final ContactDao provideContactDao(AppDatabase appDatabase) {
    ContactDao dao = appDatabase.contactDao();
    return dao;
  }

  public final EventDao provideEventDao(AppDatabase appDatabase) {
    EventDao dao = appDatabase.eventDao();
    return dao;
  }

  public final ScheduleDao provideScheduleDao(AppDatabase appDatabase) {
    ScheduleDao dao = appDatabase.scheduleDao();
    return dao;
  }

  /**
   * Returns promotionDao() typed as PromotionDaoBase. ProvideScheduleDaoBaseFactory is the caller
   * of this method.
   */
  public final PromotionDaoBase provideScheduleDaoBase(AppDatabase appDatabase) {
    PromotionDaoBase dao = appDatabase.promotionDao();
    return dao;
  }

  public final BaseRenovationDao provideBaseRenovationDao(AppDatabase appDatabase) {
    BaseRenovationDao dao = appDatabase.renovationDao();
    return dao;
  }

  public final BaseShopDao provideBaseShopDao(AppDatabase appDatabase) {
    // BaseShopDao comes from placeDao(), while ShopDao below comes from a separate shopDao() call.
    BaseShopDao dao = appDatabase.placeDao();
    return dao;
  }

  public final ShopDao provideShopDao(AppDatabase appDatabase) {
    ShopDao dao = appDatabase.shopDao();
    return dao;
  }
}
