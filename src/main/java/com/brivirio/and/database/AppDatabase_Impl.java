/*
 * Implements the app's Room database: it hands out one lazily built DAO per DAO type, and it
 * creates, drops and validates sixteen SQLite tables through Room's open helper. When Room opens
 * the file, the delegate in createOpenHelper either builds every table and stores the identity
 * hash, or checks the existing schema table by table against the expected layout. onOpen then
 * turns on foreign keys and starts the invalidation tracker. Every DAO getter locks the same
 * database instance. The set of table names must stay the same across createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 */
package com.brivirio.and.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.AboutUsDao;
import app.dao.AboutUsDaoImpl;
import app.dao.BaseDao2;
import app.dao.BaseRenovationDao;
import app.dao.BaseShopDao;
import app.dao.CategoryDao;
import app.dao.CategoryDaoImpl;
import app.dao.ContactDao;
import app.dao.ContactDaoImpl;
import app.dao.EventDao;
import app.dao.EventDaoImpl;
import app.dao.PromotionDaoImpl;
import app.dao.RenovationDaoImpl;
import app.dao.ScheduleConverters;
import app.dao.PromotionDaoBase;
import app.dao.ScheduleDao;
import app.dao.ScheduleDaoImpl;
import app.dao.ServiceDaoImpl;
import app.dao.ShopDao;
import app.dao.ShopDaoImpl;

/**
 * Concrete subclass of AppDatabase that supplies each DAO getter and each schema hook. Unchecked
 * and deprecation warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cache for aboutUsDao(). It is volatile so that a thread seeing it non-null also sees a fully
  // built AboutUsDaoImpl, which the getter's unlocked first check relies on.
  private volatile AboutUsDao aboutUsDao;

  // Cache for categoryDao(), with the same volatile publication as the other DAO fields.
  private volatile CategoryDao categoryDao;

  // Cache for contactDao().
  private volatile ContactDao contactDao;

  // Cache for eventDao().
  private volatile EventDao eventDao;

  // Cache for scheduleDao(). Once built it holds a ScheduleDaoImpl.
  private volatile ScheduleDao holidayDao;

  // Cache for promotionDao(). Once built it holds a PromotionDaoImpl.
  private volatile PromotionDaoBase holidayHourDao;

  // Cache for placeDao(). Once built it holds a ServiceDaoImpl.
  private volatile BaseShopDao parkingDao;

  // Cache for shopDao(). Once built it holds a ShopDaoImpl.
  private volatile ShopDao promotionDao;

  // Cache for renovationDao(). Once built it holds a RenovationDaoImpl.
  private volatile BaseRenovationDao serviceDao;

  // Returns one shared AboutUsDaoImpl per database instance, built on the first call by
  // double-checked locking. Later calls take the unlocked path.
  @Override
  public AboutUsDao aboutUsDao() {
    // Fast path: the getter never sets the field back to null, so a non-null read needs no lock.
    if (aboutUsDao != null) {
      return aboutUsDao;
    } else {
      // Locks the database object itself, the same monitor every DAO getter here uses. Two threads
      // building different DAOs at the same moment therefore wait on each other briefly.
      synchronized(this) {
        // Re-check under the lock so that a thread that lost the race reuses the DAO the winner
        // built instead of creating a second one.
        if(aboutUsDao == null) {
          // The DAO gets this database so that its queries run against this instance.
          aboutUsDao = new AboutUsDaoImpl(this);
        }
        return aboutUsDao;
      }
    }
  }

  // Same lazy, locked pattern as aboutUsDao(), yielding a single CategoryDaoImpl per database.
  @Override
  public CategoryDao categoryDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  // Same lazy, locked pattern, yielding a single ContactDaoImpl per database.
  @Override
  public ContactDao contactDao() {
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        if(contactDao == null) {
          contactDao = new ContactDaoImpl(this);
        }
        return contactDao;
      }
    }
  }

  // Same lazy, locked pattern, yielding a single EventDaoImpl per database.
  @Override
  public EventDao eventDao() {
    if (eventDao != null) {
      return eventDao;
    } else {
      synchronized(this) {
        if(eventDao == null) {
          eventDao = new EventDaoImpl(this);
        }
        return eventDao;
      }
    }
  }

  // Builds one ScheduleDaoImpl on first use and keeps it in the holidayDao field.
  @Override
  public ScheduleDao scheduleDao() {
    if (holidayDao != null) {
      return holidayDao;
    } else {
      synchronized(this) {
        if(holidayDao == null) {
          holidayDao = new ScheduleDaoImpl(this);
        }
        return holidayDao;
      }
    }
  }

  // Returns the PromotionDaoImpl kept in holidayHourDao, typed as PromotionDaoBase.
  @Override
  public PromotionDaoBase promotionDao() {
    if (holidayHourDao != null) {
      return holidayHourDao;
    } else {
      synchronized(this) {
        if(holidayHourDao == null) {
          holidayHourDao = new PromotionDaoImpl(this);
        }
        return holidayHourDao;
      }
    }
  }

  // Returns the RenovationDaoImpl kept in serviceDao, typed as BaseRenovationDao.
  @Override
  public BaseRenovationDao renovationDao() {
    if (serviceDao != null) {
      return serviceDao;
    } else {
      synchronized(this) {
        if(serviceDao == null) {
          serviceDao = new RenovationDaoImpl(this);
        }
        return serviceDao;
      }
    }
  }

  // Returns a ServiceDaoImpl typed as BaseShopDao, kept in parkingDao.
  @Override
  public BaseShopDao placeDao() {
    if (parkingDao != null) {
      return parkingDao;
    } else {
      synchronized(this) {
        if(parkingDao == null) {
          parkingDao = new ServiceDaoImpl(this);
        }
        return parkingDao;
      }
    }
  }

  // Returns the ShopDaoImpl kept in promotionDao.
  @Override
  public ShopDao shopDao() {
    if (promotionDao != null) {
      return promotionDao;
    } else {
      synchronized(this) {
        if(promotionDao == null) {
          promotionDao = new ShopDaoImpl(this);
        }
        return promotionDao;
      }
    }
  }

  // Builds the tracker that tells observers when any of the listed tables change. A table left out
  // of the list would never trigger a notification.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table has an FTS shadow table that would need mapping back to a content
    // table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema defines no views that depend on tables.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists all sixteen tables in the same order as clearAllTables. A table added to
    // createAllTables must also be added here to be observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "about_us","categories","contacts","events","holidays","holiday_hours","parking","promotions","services","service_shop_join","shop_category_join","shops","shopping_hours","favourite_promotions","favourite_shops","renovations");
  }

  // Wraps the schema logic in a RoomOpenHelper callback, then asks the configured SQLite helper
  // factory for the helper Room uses to open the database file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 26 is the schema version. Room compares it with the version stored in the file to decide
    // whether to create, migrate or simply open, and then runs onValidateSchema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(26) {
      // Runs only for a new database file. It builds every table and index, then writes the master
      // row, in one pass.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Each NOT NULL here must agree with the notNull flag of the same column in
        // onValidateSchema, or the next open reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `about_us` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Plain lookup table with an explicit integer id. No table declares a foreign key to it
        // except shop_category_join.
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `position` INTEGER NOT NULL, `active` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // shopId is the only nullable column in events and has no foreign key, so an event can
        // hold a shop id that matches no shop row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `onlyApp` INTEGER NOT NULL, `label` TEXT NOT NULL, `couponsQuantity` INTEGER NOT NULL, `couponsUnlimited` TEXT NOT NULL, `couponsTime` INTEGER NOT NULL, `showContent` INTEGER NOT NULL, `picture` TEXT NOT NULL, `pictureWidth` INTEGER NOT NULL, `pictureHeight` INTEGER NOT NULL, `usedCoupons` INTEGER NOT NULL, `always` INTEGER NOT NULL, `addedTimestamp` INTEGER NOT NULL, `displayDateFrom` TEXT NOT NULL, `displayDateTo` TEXT NOT NULL, `shopId` INTEGER, PRIMARY KEY(`id`))");
        // Dates and flags are stored as TEXT here. Their format is fixed by the entities and
        // converters, not by SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holidays` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `date` TEXT NOT NULL, `open` TEXT NOT NULL, `position` INTEGER NOT NULL, `active` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // holiday_hours and shopping_hours share this exact seven-column layout.
        db.execSQL("CREATE TABLE IF NOT EXISTS `holiday_hours` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `week` TEXT NOT NULL, `saturday` TEXT NOT NULL, `sunday` TEXT NOT NULL, `position` INTEGER NOT NULL, `active` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The primary key is the area column, not an id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `parking` (`area` INTEGER NOT NULL, `total` INTEGER NOT NULL, `availability` INTEGER NOT NULL, `platformOneAvailability` TEXT NOT NULL, `platformTwoAvailability` TEXT NOT NULL, `platformThreeAvailability` TEXT NOT NULL, PRIMARY KEY(`area`))");
        // Same eighteen columns as events and renovations. favourite_promotions references this
        // table's id with a cascading delete.
        db.execSQL("CREATE TABLE IF NOT EXISTS `promotions` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `onlyApp` INTEGER NOT NULL, `label` TEXT NOT NULL, `couponsQuantity` INTEGER NOT NULL, `couponsUnlimited` TEXT NOT NULL, `couponsTime` INTEGER NOT NULL, `showContent` INTEGER NOT NULL, `picture` TEXT NOT NULL, `pictureWidth` INTEGER NOT NULL, `pictureHeight` INTEGER NOT NULL, `usedCoupons` INTEGER NOT NULL, `always` INTEGER NOT NULL, `addedTimestamp` INTEGER NOT NULL, `displayDateFrom` TEXT NOT NULL, `displayDateTo` TEXT NOT NULL, `shopId` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `services` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `image` TEXT NOT NULL, `description` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `www` TEXT NOT NULL, `points` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Deleting a service cascades to its join rows. shopId here has no foreign key, so
        // deleting a shop leaves these rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `service_shop_join` (`shopId` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, PRIMARY KEY(`shopId`, `serviceId`), FOREIGN KEY(`serviceId`) REFERENCES `services`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_service_shop_join_shopId_serviceId` ON `service_shop_join` (`shopId`, `serviceId`)");
        // Second index, on serviceId alone. Like the composite index above, its name and columns
        // must match the Index entries in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_service_shop_join_serviceId` ON `service_shop_join` (`serviceId`)");
        // This table references shops before shops is created below. SQLite checks foreign key
        // targets when rows change, not at CREATE TABLE time, so this order works.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shop_category_join` (`shopId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, PRIMARY KEY(`shopId`, `categoryId`), FOREIGN KEY(`shopId`) REFERENCES `shops`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`categoryId`) REFERENCES `categories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The columns are ordered categoryId then shopId, the reverse of the primary key, so this
        // index can serve lookups by category.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_shop_category_join_categoryId_shopId` ON `shop_category_join` (`categoryId`, `shopId`)");
        // lat and lng are the only nullable columns in shops. They are declared REAL, so they hold
        // floating-point values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shops` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `www` TEXT NOT NULL, `email` TEXT NOT NULL, `phone` TEXT NOT NULL, `logo` TEXT NOT NULL, `place` TEXT NOT NULL, `map` TEXT NOT NULL, `floor` INTEGER NOT NULL, `fooNo` INTEGER NOT NULL, `mapName` TEXT NOT NULL, `lat` REAL, `lng` REAL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_hours` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `week` TEXT NOT NULL, `saturday` TEXT NOT NULL, `sunday` TEXT NOT NULL, `position` INTEGER NOT NULL, `active` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. Inserting null lets SQLite
        // assign the next id, and validation accordingly expects notNull false for this column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_promotions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `promotionId` INTEGER NOT NULL, FOREIGN KEY(`promotionId`) REFERENCES `promotions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_favourite_promotions_promotionId` ON `favourite_promotions` (`promotionId`)");
        // Same shape as favourite_promotions. While foreign keys are on, deleting a shop also
        // removes its favourite rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_shops` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `shopId` INTEGER NOT NULL, FOREIGN KEY(`shopId`) REFERENCES `shops`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_favourite_shops_shopId` ON `favourite_shops` (`shopId`)");
        // Same eighteen-column layout as events and promotions, again with a nullable shopId and
        // no foreign keys.
        db.execSQL("CREATE TABLE IF NOT EXISTS `renovations` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `onlyApp` INTEGER NOT NULL, `label` TEXT NOT NULL, `couponsQuantity` INTEGER NOT NULL, `couponsUnlimited` TEXT NOT NULL, `couponsTime` INTEGER NOT NULL, `showContent` INTEGER NOT NULL, `picture` TEXT NOT NULL, `pictureWidth` INTEGER NOT NULL, `pictureHeight` INTEGER NOT NULL, `usedCoupons` INTEGER NOT NULL, `always` INTEGER NOT NULL, `addedTimestamp` INTEGER NOT NULL, `displayDateFrom` TEXT NOT NULL, `displayDateTo` TEXT NOT NULL, `shopId` INTEGER, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table. It is absent from the tracker, drop and clear lists, so it
        // survives destructive drops and clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash, which Room compares on later opens with the first hash string
        // passed to RoomOpenHelper below. If the schema changes, both must change together. INSERT
        // OR REPLACE keeps exactly one row at the fixed id.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4db3706fa891e5d2fae6679ae3781d0')");
      }

      // Used when Room discards the old schema in a destructive migration. It drops the sixteen
      // app tables but not room_master_table, then notifies the callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `about_us`");
        db.execSQL("DROP TABLE IF EXISTS `categories`");
        db.execSQL("DROP TABLE IF EXISTS `contacts`");
        db.execSQL("DROP TABLE IF EXISTS `events`");
        db.execSQL("DROP TABLE IF EXISTS `holidays`");
        db.execSQL("DROP TABLE IF EXISTS `holiday_hours`");
        db.execSQL("DROP TABLE IF EXISTS `parking`");
        db.execSQL("DROP TABLE IF EXISTS `promotions`");
        db.execSQL("DROP TABLE IF EXISTS `services`");
        db.execSQL("DROP TABLE IF EXISTS `service_shop_join`");
        db.execSQL("DROP TABLE IF EXISTS `shop_category_join`");
        db.execSQL("DROP TABLE IF EXISTS `shops`");
        db.execSQL("DROP TABLE IF EXISTS `shopping_hours`");
        db.execSQL("DROP TABLE IF EXISTS `favourite_promotions`");
        db.execSQL("DROP TABLE IF EXISTS `favourite_shops`");
        db.execSQL("DROP TABLE IF EXISTS `renovations`");
        // Guards against a null callback list before notifying.
        if (mCallbacks != null) {
          // Reads the size once, then calls each registered callback in list order.
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs right after createAllTables on a new file. It only forwards onCreate to each
      // registered callback, in order.
      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, after any creation, migration and validation.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Keeps the open connection in the base class field for later use by the database.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker's bookkeeping on this connection so later changes to the sixteen
        // tables reach observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Compares each table in the open file with the layout this class expects. The first table
      // that differs ends the check with a false result that names the table and entity and prints
      // both layouts. Only when all sixteen tables match does the result come back valid.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The constructor argument is only an initial capacity, set to the table's column count (3
        // here).
        final HashMap<String, TableInfo.Column> _columnsAboutUs = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are: name, SQL type, notNull, position in the primary key (0 means not
        // part of it), default value (none), and a final 1 that every column here shares.
        _columnsAboutUs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAboutUs.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAboutUs.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        // The foreign key and index sets are empty, so the table on disk must have none either,
        // because equals compares these sets too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAboutUs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAboutUs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAboutUs = new TableInfo("about_us", _columnsAboutUs, _foreignKeysAboutUs, _indicesAboutUs);
        // Reads the table's real columns, foreign keys and indices from the open database so they
        // can be compared with the expected layout.
        final TableInfo _existingAboutUs = TableInfo.read(db, "about_us");
        if (!_infoAboutUs.equals(_existingAboutUs)) {
          // The message carries the entity class name plus the expected and found layouts.
          // RoomOpenHelper treats a false result as a failed open and reports this text.
          return new RoomOpenHelper.ValidationResult(false, "about_us(com.brivirio.and.models.entities.AboutUsEntity).\n"
                  + " Expected:\n" + _infoAboutUs + "\n"
                  + " Found:\n" + _existingAboutUs);
        }
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(3);
        _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCategories.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(db, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(com.brivirio.and.models.entities.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // contacts expects five columns, matching its CREATE TABLE. Only id is in the primary key.
        final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(5);
        _columnsContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsContacts.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsContacts.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsContacts.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsContacts.put("active", new TableInfo.Column("active", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final TableInfo _existingContacts = TableInfo.read(db, "contacts");
        if (!_infoContacts.equals(_existingContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "contacts(com.brivirio.and.models.entities.ContactEntity).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        // Eighteen expected columns, the same list used for promotions and renovations.
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(18);
        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEvents.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsEvents.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsEvents.put("onlyApp", new TableInfo.Column("onlyApp", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsEvents.put("couponsQuantity", new TableInfo.Column("couponsQuantity", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("couponsUnlimited", new TableInfo.Column("couponsUnlimited", "TEXT", true, 0, null, 1));
        _columnsEvents.put("couponsTime", new TableInfo.Column("couponsTime", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("showContent", new TableInfo.Column("showContent", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("picture", new TableInfo.Column("picture", "TEXT", true, 0, null, 1));
        _columnsEvents.put("pictureWidth", new TableInfo.Column("pictureWidth", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("pictureHeight", new TableInfo.Column("pictureHeight", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("usedCoupons", new TableInfo.Column("usedCoupons", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("always", new TableInfo.Column("always", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("addedTimestamp", new TableInfo.Column("addedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("displayDateFrom", new TableInfo.Column("displayDateFrom", "TEXT", true, 0, null, 1));
        _columnsEvents.put("displayDateTo", new TableInfo.Column("displayDateTo", "TEXT", true, 0, null, 1));
        // Expects shopId as nullable (false) to match the column without NOT NULL in CREATE TABLE
        // events. Flipping either side alone fails validation.
        _columnsEvents.put("shopId", new TableInfo.Column("shopId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(db, "events");
        if (!_infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(com.brivirio.and.models.entities.EventEntity).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        // holidays expects six columns. date and open are TEXT, as created.
        final HashMap<String, TableInfo.Column> _columnsHolidays = new HashMap<String, TableInfo.Column>(6);
        _columnsHolidays.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHolidays.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHolidays.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsHolidays.put("open", new TableInfo.Column("open", "TEXT", true, 0, null, 1));
        _columnsHolidays.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsHolidays.put("active", new TableInfo.Column("active", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidays = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolidays = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHolidays = new TableInfo("holidays", _columnsHolidays, _foreignKeysHolidays, _indicesHolidays);
        final TableInfo _existingHolidays = TableInfo.read(db, "holidays");
        if (!_infoHolidays.equals(_existingHolidays)) {
          return new RoomOpenHelper.ValidationResult(false, "holidays(com.brivirio.and.models.entities.HolidayEntity).\n"
                  + " Expected:\n" + _infoHolidays + "\n"
                  + " Found:\n" + _existingHolidays);
        }
        // holiday_hours expects the same seven columns as shopping_hours.
        final HashMap<String, TableInfo.Column> _columnsHolidayHours = new HashMap<String, TableInfo.Column>(7);
        _columnsHolidayHours.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHolidayHours.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHolidayHours.put("week", new TableInfo.Column("week", "TEXT", true, 0, null, 1));
        _columnsHolidayHours.put("saturday", new TableInfo.Column("saturday", "TEXT", true, 0, null, 1));
        _columnsHolidayHours.put("sunday", new TableInfo.Column("sunday", "TEXT", true, 0, null, 1));
        _columnsHolidayHours.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsHolidayHours.put("active", new TableInfo.Column("active", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHolidayHours = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHolidayHours = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHolidayHours = new TableInfo("holiday_hours", _columnsHolidayHours, _foreignKeysHolidayHours, _indicesHolidayHours);
        final TableInfo _existingHolidayHours = TableInfo.read(db, "holiday_hours");
        if (!_infoHolidayHours.equals(_existingHolidayHours)) {
          return new RoomOpenHelper.ValidationResult(false, "holiday_hours(com.brivirio.and.models.entities.HolidayHourEntity).\n"
                  + " Expected:\n" + _infoHolidayHours + "\n"
                  + " Found:\n" + _existingHolidayHours);
        }
        final HashMap<String, TableInfo.Column> _columnsParking = new HashMap<String, TableInfo.Column>(6);
        // area has primary key position 1, the role id plays in the other tables.
        _columnsParking.put("area", new TableInfo.Column("area", "INTEGER", true, 1, null, 1));
        _columnsParking.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
        _columnsParking.put("availability", new TableInfo.Column("availability", "INTEGER", true, 0, null, 1));
        _columnsParking.put("platformOneAvailability", new TableInfo.Column("platformOneAvailability", "TEXT", true, 0, null, 1));
        _columnsParking.put("platformTwoAvailability", new TableInfo.Column("platformTwoAvailability", "TEXT", true, 0, null, 1));
        _columnsParking.put("platformThreeAvailability", new TableInfo.Column("platformThreeAvailability", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParking = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParking = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParking = new TableInfo("parking", _columnsParking, _foreignKeysParking, _indicesParking);
        final TableInfo _existingParking = TableInfo.read(db, "parking");
        if (!_infoParking.equals(_existingParking)) {
          return new RoomOpenHelper.ValidationResult(false, "parking(com.brivirio.and.models.entities.ParkingEntity).\n"
                  + " Expected:\n" + _infoParking + "\n"
                  + " Found:\n" + _existingParking);
        }
        // Same eighteen-column expectation as events, with only shopId nullable.
        final HashMap<String, TableInfo.Column> _columnsPromotions = new HashMap<String, TableInfo.Column>(18);
        _columnsPromotions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPromotions.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPromotions.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsPromotions.put("onlyApp", new TableInfo.Column("onlyApp", "INTEGER", true, 0, null, 1));
        _columnsPromotions.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsPromotions.put("couponsQuantity", new TableInfo.Column("couponsQuantity", "INTEGER", true, 0, null, 1));
        _columnsPromotions.put("couponsUnlimited", new TableInfo.Column("couponsUnlimited", "TEXT", true, 0, null, 1));
        _columnsPromotions.put("couponsTime", new TableInfo.Column("couponsTime", "INTEGER", true, 0, null, 1));
        _columnsPromotions.put("showContent", new TableInfo.Column("showContent", "INTEGER", true, 0, null, 1));
        _columnsPromotions.put("picture", new TableInfo.Column("picture", "TEXT", true, 0, null, 1));
        _columnsPromotions.put("pictureWidth", new TableInfo.Column("pictureWidth", "INTEGER", true, 0, null, 1));
        _columnsPromotions.put("pictureHeight", new TableInfo.Column("pictureHeight", "INTEGER", true, 0, null, 1));
        _columnsPromotions.put("usedCoupons", new TableInfo.Column("usedCoupons", "INTEGER", true, 0, null, 1));
        _columnsPromotions.put("always", new TableInfo.Column("always", "INTEGER", true, 0, null, 1));
        _columnsPromotions.put("addedTimestamp", new TableInfo.Column("addedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsPromotions.put("displayDateFrom", new TableInfo.Column("displayDateFrom", "TEXT", true, 0, null, 1));
        _columnsPromotions.put("displayDateTo", new TableInfo.Column("displayDateTo", "TEXT", true, 0, null, 1));
        _columnsPromotions.put("shopId", new TableInfo.Column("shopId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromotions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotions = new TableInfo("promotions", _columnsPromotions, _foreignKeysPromotions, _indicesPromotions);
        final TableInfo _existingPromotions = TableInfo.read(db, "promotions");
        if (!_infoPromotions.equals(_existingPromotions)) {
          return new RoomOpenHelper.ValidationResult(false, "promotions(com.brivirio.and.models.entities.PromotionEntity).\n"
                  + " Expected:\n" + _infoPromotions + "\n"
                  + " Found:\n" + _existingPromotions);
        }
        // services expects eight NOT NULL columns and no foreign keys of its own. It is the parent
        // in service_shop_join.
        final HashMap<String, TableInfo.Column> _columnsServices = new HashMap<String, TableInfo.Column>(8);
        _columnsServices.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsServices.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsServices.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsServices.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsServices.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsServices.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsServices.put("www", new TableInfo.Column("www", "TEXT", true, 0, null, 1));
        _columnsServices.put("points", new TableInfo.Column("points", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServices = new TableInfo("services", _columnsServices, _foreignKeysServices, _indicesServices);
        final TableInfo _existingServices = TableInfo.read(db, "services");
        if (!_infoServices.equals(_existingServices)) {
          return new RoomOpenHelper.ValidationResult(false, "services(com.brivirio.and.models.entities.ServiceEntity).\n"
                  + " Expected:\n" + _infoServices + "\n"
                  + " Found:\n" + _existingServices);
        }
        // The composite key gives shopId position 1 and serviceId position 2, matching PRIMARY
        // KEY(shopId, serviceId) in that order.
        final HashMap<String, TableInfo.Column> _columnsServiceShopJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsServiceShopJoin.put("shopId", new TableInfo.Column("shopId", "INTEGER", true, 1, null, 1));
        _columnsServiceShopJoin.put("serviceId", new TableInfo.Column("serviceId", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceShopJoin = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are: referenced table, ON DELETE action, ON UPDATE action, local
        // columns, referenced columns.
        _foreignKeysServiceShopJoin.add(new TableInfo.ForeignKey("services", "CASCADE", "NO ACTION", Arrays.asList("serviceId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesServiceShopJoin = new HashSet<TableInfo.Index>(2);
        // Index arguments are: name, unique flag (false here), columns and their sort orders.
        // Names must match the CREATE INDEX statements exactly.
        _indicesServiceShopJoin.add(new TableInfo.Index("index_service_shop_join_shopId_serviceId", false, Arrays.asList("shopId", "serviceId"), Arrays.asList("ASC", "ASC")));
        _indicesServiceShopJoin.add(new TableInfo.Index("index_service_shop_join_serviceId", false, Arrays.asList("serviceId"), Arrays.asList("ASC")));
        final TableInfo _infoServiceShopJoin = new TableInfo("service_shop_join", _columnsServiceShopJoin, _foreignKeysServiceShopJoin, _indicesServiceShopJoin);
        final TableInfo _existingServiceShopJoin = TableInfo.read(db, "service_shop_join");
        if (!_infoServiceShopJoin.equals(_existingServiceShopJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "service_shop_join(com.brivirio.and.models.entities.ServiceShopJoinEntity).\n"
                  + " Expected:\n" + _infoServiceShopJoin + "\n"
                  + " Found:\n" + _existingServiceShopJoin);
        }
        final HashMap<String, TableInfo.Column> _columnsShopCategoryJoin = new HashMap<String, TableInfo.Column>(2);
        _columnsShopCategoryJoin.put("shopId", new TableInfo.Column("shopId", "INTEGER", true, 1, null, 1));
        _columnsShopCategoryJoin.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 2, null, 1));
        // Two foreign keys, one per parent table, each with ON DELETE CASCADE and ON UPDATE NO
        // ACTION.
        final HashSet<TableInfo.ForeignKey> _foreignKeysShopCategoryJoin = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysShopCategoryJoin.add(new TableInfo.ForeignKey("shops", "CASCADE", "NO ACTION", Arrays.asList("shopId"), Arrays.asList("id")));
        _foreignKeysShopCategoryJoin.add(new TableInfo.ForeignKey("categories", "CASCADE", "NO ACTION", Arrays.asList("categoryId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesShopCategoryJoin = new HashSet<TableInfo.Index>(1);
        // Expects the categoryId-first column order used in the CREATE INDEX statement.
        _indicesShopCategoryJoin.add(new TableInfo.Index("index_shop_category_join_categoryId_shopId", false, Arrays.asList("categoryId", "shopId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoShopCategoryJoin = new TableInfo("shop_category_join", _columnsShopCategoryJoin, _foreignKeysShopCategoryJoin, _indicesShopCategoryJoin);
        final TableInfo _existingShopCategoryJoin = TableInfo.read(db, "shop_category_join");
        if (!_infoShopCategoryJoin.equals(_existingShopCategoryJoin)) {
          return new RoomOpenHelper.ValidationResult(false, "shop_category_join(com.brivirio.and.models.entities.ShopCategoryJoinEntity).\n"
                  + " Expected:\n" + _infoShopCategoryJoin + "\n"
                  + " Found:\n" + _existingShopCategoryJoin);
        }
        // shops expects fourteen columns and no foreign keys or indices, even though three other
        // tables reference it.
        final HashMap<String, TableInfo.Column> _columnsShops = new HashMap<String, TableInfo.Column>(14);
        _columnsShops.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShops.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsShops.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsShops.put("www", new TableInfo.Column("www", "TEXT", true, 0, null, 1));
        _columnsShops.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsShops.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsShops.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, 1));
        _columnsShops.put("place", new TableInfo.Column("place", "TEXT", true, 0, null, 1));
        _columnsShops.put("map", new TableInfo.Column("map", "TEXT", true, 0, null, 1));
        _columnsShops.put("floor", new TableInfo.Column("floor", "INTEGER", true, 0, null, 1));
        _columnsShops.put("fooNo", new TableInfo.Column("fooNo", "INTEGER", true, 0, null, 1));
        _columnsShops.put("mapName", new TableInfo.Column("mapName", "TEXT", true, 0, null, 1));
        // lat and lng are expected as nullable REAL columns.
        _columnsShops.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, 1));
        _columnsShops.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShops = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShops = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShops = new TableInfo("shops", _columnsShops, _foreignKeysShops, _indicesShops);
        final TableInfo _existingShops = TableInfo.read(db, "shops");
        if (!_infoShops.equals(_existingShops)) {
          return new RoomOpenHelper.ValidationResult(false, "shops(com.brivirio.and.models.entities.ShopEntity).\n"
                  + " Expected:\n" + _infoShops + "\n"
                  + " Found:\n" + _existingShops);
        }
        // shopping_hours expects the same seven-column layout as holiday_hours.
        final HashMap<String, TableInfo.Column> _columnsShoppingHours = new HashMap<String, TableInfo.Column>(7);
        _columnsShoppingHours.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsShoppingHours.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsShoppingHours.put("week", new TableInfo.Column("week", "TEXT", true, 0, null, 1));
        _columnsShoppingHours.put("saturday", new TableInfo.Column("saturday", "TEXT", true, 0, null, 1));
        _columnsShoppingHours.put("sunday", new TableInfo.Column("sunday", "TEXT", true, 0, null, 1));
        _columnsShoppingHours.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        _columnsShoppingHours.put("active", new TableInfo.Column("active", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingHours = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoppingHours = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingHours = new TableInfo("shopping_hours", _columnsShoppingHours, _foreignKeysShoppingHours, _indicesShoppingHours);
        final TableInfo _existingShoppingHours = TableInfo.read(db, "shopping_hours");
        if (!_infoShoppingHours.equals(_existingShoppingHours)) {
          return new RoomOpenHelper.ValidationResult(false, "shopping_hours(com.brivirio.and.models.entities.ShoppingHourEntity).\n"
                  + " Expected:\n" + _infoShoppingHours + "\n"
                  + " Found:\n" + _existingShoppingHours);
        }
        // Two columns: the autoincrement id and the promotion reference.
        final HashMap<String, TableInfo.Column> _columnsFavouritePromotions = new HashMap<String, TableInfo.Column>(2);
        // notNull false matches the id declared without NOT NULL. The primary key position is
        // still 1.
        _columnsFavouritePromotions.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsFavouritePromotions.put("promotionId", new TableInfo.Column("promotionId", "INTEGER", true, 0, null, 1));
        // Expects the cascading foreign key from promotionId to promotions.id.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouritePromotions = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFavouritePromotions.add(new TableInfo.ForeignKey("promotions", "CASCADE", "NO ACTION", Arrays.asList("promotionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFavouritePromotions = new HashSet<TableInfo.Index>(1);
        _indicesFavouritePromotions.add(new TableInfo.Index("index_favourite_promotions_promotionId", false, Arrays.asList("promotionId"), Arrays.asList("ASC")));
        final TableInfo _infoFavouritePromotions = new TableInfo("favourite_promotions", _columnsFavouritePromotions, _foreignKeysFavouritePromotions, _indicesFavouritePromotions);
        final TableInfo _existingFavouritePromotions = TableInfo.read(db, "favourite_promotions");
        if (!_infoFavouritePromotions.equals(_existingFavouritePromotions)) {
          return new RoomOpenHelper.ValidationResult(false, "favourite_promotions(com.brivirio.and.models.entities.FavouritePromotionEntity).\n"
                  + " Expected:\n" + _infoFavouritePromotions + "\n"
                  + " Found:\n" + _existingFavouritePromotions);
        }
        // Same structure as favourite_promotions, but it points at shops.
        final HashMap<String, TableInfo.Column> _columnsFavouriteShops = new HashMap<String, TableInfo.Column>(2);
        _columnsFavouriteShops.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsFavouriteShops.put("shopId", new TableInfo.Column("shopId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouriteShops = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFavouriteShops.add(new TableInfo.ForeignKey("shops", "CASCADE", "NO ACTION", Arrays.asList("shopId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFavouriteShops = new HashSet<TableInfo.Index>(1);
        _indicesFavouriteShops.add(new TableInfo.Index("index_favourite_shops_shopId", false, Arrays.asList("shopId"), Arrays.asList("ASC")));
        final TableInfo _infoFavouriteShops = new TableInfo("favourite_shops", _columnsFavouriteShops, _foreignKeysFavouriteShops, _indicesFavouriteShops);
        final TableInfo _existingFavouriteShops = TableInfo.read(db, "favourite_shops");
        if (!_infoFavouriteShops.equals(_existingFavouriteShops)) {
          return new RoomOpenHelper.ValidationResult(false, "favourite_shops(com.brivirio.and.models.entities.FavouriteShopEntity).\n"
                  + " Expected:\n" + _infoFavouriteShops + "\n"
                  + " Found:\n" + _existingFavouriteShops);
        }
        // renovations expects the same eighteen columns as events and promotions.
        final HashMap<String, TableInfo.Column> _columnsRenovations = new HashMap<String, TableInfo.Column>(18);
        _columnsRenovations.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRenovations.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsRenovations.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsRenovations.put("onlyApp", new TableInfo.Column("onlyApp", "INTEGER", true, 0, null, 1));
        _columnsRenovations.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsRenovations.put("couponsQuantity", new TableInfo.Column("couponsQuantity", "INTEGER", true, 0, null, 1));
        _columnsRenovations.put("couponsUnlimited", new TableInfo.Column("couponsUnlimited", "TEXT", true, 0, null, 1));
        _columnsRenovations.put("couponsTime", new TableInfo.Column("couponsTime", "INTEGER", true, 0, null, 1));
        _columnsRenovations.put("showContent", new TableInfo.Column("showContent", "INTEGER", true, 0, null, 1));
        _columnsRenovations.put("picture", new TableInfo.Column("picture", "TEXT", true, 0, null, 1));
        _columnsRenovations.put("pictureWidth", new TableInfo.Column("pictureWidth", "INTEGER", true, 0, null, 1));
        _columnsRenovations.put("pictureHeight", new TableInfo.Column("pictureHeight", "INTEGER", true, 0, null, 1));
        _columnsRenovations.put("usedCoupons", new TableInfo.Column("usedCoupons", "INTEGER", true, 0, null, 1));
        _columnsRenovations.put("always", new TableInfo.Column("always", "INTEGER", true, 0, null, 1));
        _columnsRenovations.put("addedTimestamp", new TableInfo.Column("addedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsRenovations.put("displayDateFrom", new TableInfo.Column("displayDateFrom", "TEXT", true, 0, null, 1));
        _columnsRenovations.put("displayDateTo", new TableInfo.Column("displayDateTo", "TEXT", true, 0, null, 1));
        // Nullable shopId, matching CREATE TABLE renovations.
        _columnsRenovations.put("shopId", new TableInfo.Column("shopId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRenovations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRenovations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRenovations = new TableInfo("renovations", _columnsRenovations, _foreignKeysRenovations, _indicesRenovations);
        final TableInfo _existingRenovations = TableInfo.read(db, "renovations");
        if (!_infoRenovations.equals(_existingRenovations)) {
          return new RoomOpenHelper.ValidationResult(false, "renovations(com.brivirio.and.models.entities.RenovationEntity).\n"
                  + " Expected:\n" + _infoRenovations + "\n"
                  + " Found:\n" + _existingRenovations);
        }
        // Reached only after every one of the sixteen tables has matched its expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing needs to run before migrations.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      // After migrations, removes any FTS content-sync triggers found in the database.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }
    }, "a4db3706fa891e5d2fae6679ae3781d0", "717dd17400cb80344f29af53006c9114");
    // Builds the helper configuration with the context and database name from config. The
    // RoomOpenHelper is the callback, so creation, migration and validation all pass through the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the database configuration, so the caller decides which SQLite
    // implementation opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Empties every table in one transaction, with foreign keys checked only at its end.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    // Gets the writable connection that the DELETE statements run on.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Delays foreign key checks until commit, so the delete order in the list does not matter.
      // For example, a delete that briefly leaves child rows without a parent does not fail
      // partway through the loop. By commit every table is empty, so no violation remains.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Uses the same sixteen names as the tracker. room_master_table is not listed, so the
      // identity hash survives clearing.
      for (String _table : new String[] {"about_us","categories","contacts","events","holidays","holiday_hours","parking","promotions","services","service_shop_join","shop_category_join","shops","shopping_hours","favourite_promotions","favourite_shops","renovations"}) {
        // DELETE without WHERE removes every row but keeps the table and its indices.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // Marks the transaction for commit. If any DELETE throws, this line is never reached.
      super.setTransactionSuccessful();
    } finally {
      // Commits if the transaction was marked successful, otherwise rolls back every delete, so a
      // failure never leaves the tables half-cleared.
      super.endTransaction();
    }
  }

  // Returns an empty list whatever specs are passed in, so no automatic migrations are declared.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Maps each DAO type to the converter classes its implementation reports needing, so Room can
  // check that the required converters were supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map on each call, holding ten entries keyed by DAO class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AboutUsDao.class, AboutUsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDaoImpl.getRequiredConverters());
    // EventDao, BaseShopDao and ShopDao take their lists from emptyClassList() rather than from
    // getRequiredConverters().
    _typeConvertersMap.put(EventDao.class, EventDaoImpl.emptyClassList());
    _typeConvertersMap.put(ScheduleDao.class, ScheduleDaoImpl.getRequiredConverters());
    // The BaseDao2 key takes its list from ScheduleConverters instead of from a DAO
    // implementation.
    _typeConvertersMap.put(BaseDao2.class, ScheduleConverters.getRequiredConverters());
    _typeConvertersMap.put(PromotionDaoBase.class, PromotionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BaseShopDao.class, ServiceDaoImpl.emptyClassList());
    _typeConvertersMap.put(ShopDao.class, ShopDaoImpl.emptyClassList());
    _typeConvertersMap.put(BaseRenovationDao.class, RenovationDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, so no AutoMigrationSpec classes are required. This is consistent with
  // the empty list from getAutoMigrations.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
}
