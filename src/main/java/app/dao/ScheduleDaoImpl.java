/*
 * Stores three schedule tables through Room: shopping_hours and holiday_hours share a seven-column
 * layout, and holidays has six columns. For each table the constructor builds an insert adapter
 * that skips rows whose id already exists and an update adapter that rewrites the row matched by
 * id. The insert and update methods run these adapters inside a transaction. Reads return LiveData
 * tied to the invalidation tracker, so each list reloads in position order after its table
 * changes. The bulk delete methods keep only the rows whose ids are listed, and the upsert methods
 * run the parent's logic in one transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.entity.HolidayEntity;
import app.entity.HolidayHourEntity;
import app.entity.ShoppingHourEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

public final class ScheduleDaoImpl extends ScheduleDao {
  /**
   * Shared by every method: it compiles statements, opens and ends transactions, and supplies the
   * invalidation tracker that drives the LiveData reads.
   */
  private final RoomDatabase database;

  /**
   * Used only by insertPromotions; writes shopping_hours rows.
   */
  private final EntityInsertionAdapter<ShoppingHourEntity> shoppingHourInsertAdapter;

  /**
   * Used only by insertCoupons; writes holidays rows.
   */
  private final EntityInsertionAdapter<HolidayEntity> holidayInsertAdapter;

  /**
   * Used only by insertBanners; writes holiday_hours rows.
   */
  private final EntityInsertionAdapter<HolidayHourEntity> holidayHourInsertAdapter;

  /**
   * Used only by updatePromotions to rewrite shopping_hours rows matched by id.
   */
  private final EntityDeletionOrUpdateAdapter<ShoppingHourEntity> shoppingHourUpdateAdapter;

  /**
   * Used only by updateCoupons to rewrite holidays rows.
   */
  private final EntityDeletionOrUpdateAdapter<HolidayEntity> holidayUpdateAdapter;

  /**
   * Used only by updateBanners to rewrite holiday_hours rows.
   */
  private final EntityDeletionOrUpdateAdapter<HolidayHourEntity> holidayHourUpdateAdapter;

  /**
   * Builds the six adapters against the same database. Each anonymous subclass pairs a fixed SQL
   * string with a bind method whose placeholder numbers must match that string's column order.
   */
  public ScheduleDaoImpl(RoomDatabase _db) {
    this.database = _db;
    this.shoppingHourInsertAdapter = new EntityInsertionAdapter<ShoppingHourEntity>(_db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row whose id already exists without raising an error, so inserting an
        // existing entity leaves the stored row unchanged.
        return "INSERT OR IGNORE INTO `shopping_hours` (`id`,`title`,`week`,`saturday`,`sunday`,`position`,`active`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShoppingHourEntity entity) {
        // Placeholders are numbered from 1 in column order: id, title, week, saturday, sunday,
        // position, active. The id comes from getShoppingHourId.
        statement.bindLong(1, entity.getShoppingHourId());
        // Nullable string fields are bound as SQL NULL rather than passed to bindString.
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getWeek() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWeek());
        }
        if (entity.getSaturday() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSaturday());
        }
        if (entity.getSunday() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSunday());
        }
        // position is bound directly with bindLong and has no null check, unlike the string
        // columns.
        statement.bindLong(6, entity.getPosition());
        if (entity.getActive() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getActive());
        }
      }
    };
    this.holidayInsertAdapter = new EntityInsertionAdapter<HolidayEntity>(_db) {
      @Override
      public String createQuery() {
        // Holidays use six columns, so the bind method below stops at placeholder 6 and has no
        // week or weekend fields.
        return "INSERT OR IGNORE INTO `holidays` (`id`,`title`,`date`,`open`,`position`,`active`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HolidayEntity entity) {
        // Here the key comes from getId, and date and open take slots 3 and 4.
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDate());
        }
        if (entity.getOpen() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOpen());
        }
        // position takes slot 5 here, one earlier than in the two seven-column tables.
        statement.bindLong(5, entity.getPosition());
        if (entity.getActive() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getActive());
        }
      }
    };
    this.holidayHourInsertAdapter = new EntityInsertionAdapter<HolidayHourEntity>(_db) {
      @Override
      public String createQuery() {
        // Same column layout and OR IGNORE rule as shopping_hours, so the bind order mirrors that
        // adapter.
        return "INSERT OR IGNORE INTO `holiday_hours` (`id`,`title`,`week`,`saturday`,`sunday`,`position`,`active`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HolidayHourEntity entity) {
        // Binds exactly like the shopping_hours insert except for the id getter.
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getWeek() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWeek());
        }
        if (entity.getSaturday() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSaturday());
        }
        if (entity.getSunday() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSunday());
        }
        statement.bindLong(6, entity.getPosition());
        if (entity.getActive() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getActive());
        }
      }
    };
    this.shoppingHourUpdateAdapter = new EntityDeletionOrUpdateAdapter<ShoppingHourEntity>(_db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement. An entity with no matching id
        // updates no row, and id is rewritten with its own value.
        return "UPDATE OR ABORT `shopping_hours` SET `id` = ?,`title` = ?,`week` = ?,`saturday` = ?,`sunday` = ?,`position` = ?,`active` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ShoppingHourEntity entity) {
        // Slots 1 to 7 repeat the insert binding for the SET list.
        statement.bindLong(1, entity.getShoppingHourId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getWeek() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWeek());
        }
        if (entity.getSaturday() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSaturday());
        }
        if (entity.getSunday() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSunday());
        }
        statement.bindLong(6, entity.getPosition());
        if (entity.getActive() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getActive());
        }
        // Slot 8 is the WHERE id. For an entity with id 5, the statement sets id to 5 and matches
        // the row whose id is 5, so the key never changes.
        statement.bindLong(8, entity.getShoppingHourId());
      }
    };
    this.holidayUpdateAdapter = new EntityDeletionOrUpdateAdapter<HolidayEntity>(_db) {
      @Override
      public String createQuery() {
        // Six SET columns plus the WHERE id give seven placeholders for holidays.
        return "UPDATE OR ABORT `holidays` SET `id` = ?,`title` = ?,`date` = ?,`open` = ?,`position` = ?,`active` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HolidayEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDate());
        }
        if (entity.getOpen() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOpen());
        }
        statement.bindLong(5, entity.getPosition());
        if (entity.getActive() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getActive());
        }
        // Slot 7 is the WHERE id, one earlier than in the seven-column tables.
        statement.bindLong(7, entity.getId());
      }
    };
    this.holidayHourUpdateAdapter = new EntityDeletionOrUpdateAdapter<HolidayHourEntity>(_db) {
      @Override
      public String createQuery() {
        // Same eight-placeholder layout as the shopping_hours update, keyed by getId.
        return "UPDATE OR ABORT `holiday_hours` SET `id` = ?,`title` = ?,`week` = ?,`saturday` = ?,`sunday` = ?,`position` = ?,`active` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HolidayHourEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getWeek() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getWeek());
        }
        if (entity.getSaturday() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSaturday());
        }
        if (entity.getSunday() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSunday());
        }
        statement.bindLong(6, entity.getPosition());
        if (entity.getActive() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getActive());
        }
        // Slot 8 matches the row to rewrite by its id.
        statement.bindLong(8, entity.getId());
      }
    };
  }

  /**
   * Returns an empty list because this DAO declares no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteCouponsByIds(List<Integer> ids) {
    // Room checks here that the call is not made from a suspending transaction context before this
    // blocking write.
    database.assertNotSuspendingTransaction();
    StringBuilder stringBuilder = StringUtil.newStringBuilder();
    // NOT IN deletes every holidays row whose id is missing from ids, so the listed ids are the
    // ones kept. For ids [3, 7], rows 3 and 7 survive and all others are removed.
    stringBuilder.append("DELETE FROM holidays WHERE id NOT IN (");
    // Appends one comma-separated placeholder per element, for example ?,? for two ids. With an
    // empty list the clause becomes NOT IN (), and SQLite then removes every row.
    StringUtil.appendPlaceholders(stringBuilder, ids.size());
    stringBuilder.append(")");
    final String _sql = stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // SQLite bind indices start at 1, so the loop advances _argIndex once per element to keep
    // placeholders and ids aligned.
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as NULL. Under SQL rules, a NULL in a NOT IN list makes the test
      // unknown for every unlisted id, so no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // The compiled delete runs inside a transaction that commits only if executeUpdateDelete
    // returns without throwing; otherwise endTransaction in finally rolls it back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteBannersByIds(List<Integer> ids) {
    database.assertNotSuspendingTransaction();
    StringBuilder stringBuilder = StringUtil.newStringBuilder();
    // Applies the same keep-only-listed rule to holiday_hours.
    stringBuilder.append("DELETE FROM holiday_hours WHERE id NOT IN (");
    StringUtil.appendPlaceholders(stringBuilder, ids.size());
    stringBuilder.append(")");
    final String _sql = stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deletePromotionsByIds(List<Integer> ids) {
    database.assertNotSuspendingTransaction();
    StringBuilder stringBuilder = StringUtil.newStringBuilder();
    // Same rule for shopping_hours: rows whose id is not in ids are deleted.
    stringBuilder.append("DELETE FROM shopping_hours WHERE id NOT IN (");
    StringUtil.appendPlaceholders(stringBuilder, ids.size());
    stringBuilder.append(")");
    final String _sql = stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertCoupons(List<HolidayEntity> coupons) {
    database.assertNotSuspendingTransaction();
    // Wraps the whole batch in one transaction, so if any insert throws, none of the batch is
    // committed.
    database.beginTransaction();
    try {
      // Each entity runs the INSERT OR IGNORE statement, and entities whose id already exists are
      // skipped.
      holidayInsertAdapter.insert(coupons);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertBanners(List<HolidayHourEntity> banners) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Writes holiday_hours rows; existing ids are skipped as above.
      holidayHourInsertAdapter.insert(banners);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertPromotions(List<ShoppingHourEntity> promotions) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Writes shopping_hours rows with the same skip-on-existing-id rule.
      shoppingHourInsertAdapter.insert(promotions);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<HolidayEntity>> getCoupons() {
    // Rows come back sorted by position ascending; rows with equal positions have no defined
    // order.
    final String _sql = "SELECT * FROM holidays ORDER BY position ASC";
    // Takes zero bind arguments because the SQL has no placeholders; the pooled query is released
    // in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns whenever the holidays table is invalidated while the LiveData is active;
    // false means the query does not run inside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"holidays"}, false, new Callable<List<HolidayEntity>>() {
      @Override
      public List<HolidayEntity> call() throws Exception {
        // Runs the query without copying the cursor and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are located by name once per run, and a missing column throws instead of
          // reading the wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          // The list is presized to the row count, and an empty table yields an empty list, not
          // null.
          final List<HolidayEntity> _result = new ArrayList<HolidayEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            // SQL NULL in a text column becomes a null field.
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpOpen;
            if (_cursor.isNull(_cursorIndexOfOpen)) {
              _tmpOpen = null;
            } else {
              _tmpOpen = _cursor.getString(_cursorIndexOfOpen);
            }
            final int _tmpPosition;
            // id and position are read with getInt into primitives, so the entity never holds null
            // for them.
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getString(_cursorIndexOfActive);
            }
            // Constructor arguments follow the order id, title, date, open, position, active,
            // which must match HolidayEntity's parameter order.
            _result.add(new HolidayEntity(_tmpId,_tmpTitle,_tmpDate,_tmpOpen,_tmpPosition,_tmpActive));
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the acquired RoomSQLiteQuery to Room's pool once this callable is
        // garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<HolidayHourEntity>> getBanners() {
    final String _sql = "SELECT * FROM holiday_hours ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Tracks holiday_hours only, so changes to the other two tables do not reload this list.
    return database.getInvalidationTracker().createLiveData(new String[] {"holiday_hours"}, false, new Callable<List<HolidayHourEntity>>() {
      @Override
      public List<HolidayHourEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // week, saturday and sunday take the place of the date and open columns read for
          // holidays.
          final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
          final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
          final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<HolidayHourEntity> _result = new ArrayList<HolidayHourEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpWeek;
            if (_cursor.isNull(_cursorIndexOfWeek)) {
              _tmpWeek = null;
            } else {
              _tmpWeek = _cursor.getString(_cursorIndexOfWeek);
            }
            final String _tmpSaturday;
            if (_cursor.isNull(_cursorIndexOfSaturday)) {
              _tmpSaturday = null;
            } else {
              _tmpSaturday = _cursor.getString(_cursorIndexOfSaturday);
            }
            final String _tmpSunday;
            if (_cursor.isNull(_cursorIndexOfSunday)) {
              _tmpSunday = null;
            } else {
              _tmpSunday = _cursor.getString(_cursorIndexOfSunday);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getString(_cursorIndexOfActive);
            }
            // Passes seven values in column order: id, title, week, saturday, sunday, position,
            // active.
            _result.add(new HolidayHourEntity(_tmpId,_tmpTitle,_tmpWeek,_tmpSaturday,_tmpSunday,_tmpPosition,_tmpActive));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ShoppingHourEntity>> getPromotions() {
    final String _sql = "SELECT * FROM shopping_hours ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes shopping_hours; the mapping below matches getBanners column for column.
    return database.getInvalidationTracker().createLiveData(new String[] {"shopping_hours"}, false, new Callable<List<ShoppingHourEntity>>() {
      @Override
      public List<ShoppingHourEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "week");
          final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
          final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final List<ShoppingHourEntity> _result = new ArrayList<ShoppingHourEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpWeek;
            if (_cursor.isNull(_cursorIndexOfWeek)) {
              _tmpWeek = null;
            } else {
              _tmpWeek = _cursor.getString(_cursorIndexOfWeek);
            }
            final String _tmpSaturday;
            if (_cursor.isNull(_cursorIndexOfSaturday)) {
              _tmpSaturday = null;
            } else {
              _tmpSaturday = _cursor.getString(_cursorIndexOfSaturday);
            }
            final String _tmpSunday;
            if (_cursor.isNull(_cursorIndexOfSunday)) {
              _tmpSunday = null;
            } else {
              _tmpSunday = _cursor.getString(_cursorIndexOfSunday);
            }
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpActive;
            if (_cursor.isNull(_cursorIndexOfActive)) {
              _tmpActive = null;
            } else {
              _tmpActive = _cursor.getString(_cursorIndexOfActive);
            }
            // The id column feeds the first constructor argument.
            _result.add(new ShoppingHourEntity(_tmpId,_tmpTitle,_tmpWeek,_tmpSaturday,_tmpSunday,_tmpPosition,_tmpActive));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateCoupons(List<HolidayEntity> coupons) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity. Entities with no stored row change
      // nothing, and the transaction still commits.
      holidayUpdateAdapter.handleMultiple(coupons);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateBanners(List<HolidayHourEntity> banners) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the same per-entity update for holiday_hours inside one transaction.
      holidayHourUpdateAdapter.handleMultiple(banners);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updatePromotions(List<ShoppingHourEntity> promotions) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Same for shopping_hours; a throw from any entity rolls back the whole batch.
      shoppingHourUpdateAdapter.handleMultiple(promotions);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void upsertCoupons(List<HolidayEntity> coupons) {
    // Opening the transaction here makes every write done by the inherited upsert commit or roll
    // back together.
    database.beginTransaction();
    try {
      // The parent's upsert runs between beginTransaction and endTransaction and is committed only
      // if it returns normally.
      super.upsertCoupons(coupons);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void upsertBanners(List<HolidayHourEntity> banners) {
    database.beginTransaction();
    try {
      // Same wrapping for holiday_hours entities.
      super.upsertBanners(banners);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void upsertPromotions(List<ShoppingHourEntity> promotions) {
    database.beginTransaction();
    try {
      // Same wrapping for shopping_hours entities.
      super.upsertPromotions(promotions);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
