/*
 * Defines the app's Room database, with one abstract accessor per DAO, and hands out one
 * process-wide instance. Companion.getInstance uses double-checked locking on the volatile static
 * field. It first reads the field without a lock, then reads it again under the companion's
 * monitor before building the database. The build registers the 25-to-26 migration, which drops
 * the beacons table. It also allows destructive fallback, so a version change with no migration
 * path recreates the database and its data is lost.
 */
package com.brivirio.and.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.dao.AboutUsDao;
import app.dao.BaseRenovationDao;
import app.dao.BaseShopDao;
import app.dao.CategoryDao;
import app.dao.ContactDao;
import app.dao.EventDao;
import app.dao.PromotionDaoBase;
import app.dao.ScheduleDao;
import app.dao.ShopDao;

public abstract class AppDatabase extends RoomDatabase {

    public static final Companion companion = new Companion(null);

    public abstract BaseRenovationDao renovationDao();

    public abstract CategoryDao categoryDao();
    public abstract ContactDao contactDao();

    public abstract ShopDao shopDao();

    public abstract BaseShopDao placeDao();

    public abstract EventDao eventDao();

    public abstract AboutUsDao aboutUsDao();

    public abstract PromotionDaoBase promotionDao();

    public abstract ScheduleDao scheduleDao();

    public static final class Companion {

        private final AppDatabase buildDatabase(Context context) {
            // Using the application context keeps the long-lived singleton from holding on to an
            // Activity that was passed in.
            Context applicationContext = context.getApplicationContext();
            RoomDatabase database = Room.databaseBuilder(applicationContext, AppDatabase.class, "brivirio.db")
                    .addMigrations(AppDatabase.getMigration())
                    .fallbackToDestructiveMigration()
                    .build();
            Intrinsics.checkNotNullExpressionValue(database, "databaseBuilder(\n       \u2026\n                .build()");
            return (AppDatabase) database;
        }

        public final AppDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppDatabase instance = AppDatabase.getInstance();
            if (instance != null) {
                return instance;
            }
            // The second check under the lock stops two threads that both saw null from each
            // building a database.
            synchronized (this) {
                AppDatabase instance2 = AppDatabase.getInstance();
                if (instance2 != null) {
                    return instance2;
                }
                Companion companion = AppDatabase.companion;
                AppDatabase database = companion.buildDatabase(context);
                AppDatabase.setInstance(database);
                return database;
            }
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Runs only when upgrading from version 25 to 26. The beacons table and all its rows are
     * removed.
     */
    private static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("DROP TABLE beacons");
        }
    };

    /**
     * Volatile makes a fully assigned instance visible to threads doing the unlocked first read in
     * getInstance.
     */
    private static volatile AppDatabase instance;

    public static final AppDatabase getInstance() {
        return instance;
    }

    public static final Migration getMigration() {
        return MIGRATION_25_26;
    }

    public static final void setInstance(AppDatabase database) {
        instance = database;
    }
}
