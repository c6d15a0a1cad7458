/*
 * Builds statements, binds values and runs queries for the hand-written DAOs. Writes go through
 * write, which wraps the work in a Room transaction; execute compiles one statement, binds its
 * arguments and runs it inside write. Reads bind arguments to a pooled RoomSQLiteQuery and turn
 * each cursor row into an object through a Row. list and first then release the query at once,
 * while liveList and liveFirst keep it for LiveData that the invalidation tracker re-runs when a
 * listed table changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The parts the hand-written DAO implementations share, in the way Room's generated code does
 * them: adapters, NOT IN lists, queries observed through the invalidation tracker.
 */
final class DaoUtil {
  /**
   * Turns the cursor's current row into one object; it must not move the cursor, because read
   * advances it.
   */
  interface Row<T> {
    T read(Cursor cursor);
  }

  /** The values bound to one statement, in the order of its placeholders. */
  interface Binder<T> {
    Object[] values(T item);
  }

  private DaoUtil() {
  }

  /**
   * Binds values to placeholders 1 to n in order, since SQLite counts from 1. Null binds NULL, a
   * String binds text, a Double binds a real and a Boolean binds 1 or 0. Any other value is cast
   * to Number and bound as a long, so a value of another type throws ClassCastException. Example:
   * ("a", null, true) binds a to 1, NULL to 2 and 1 to 3.
   */
  static void bind(SupportSQLiteProgram program, Object... values) {
    for (int i = 0; i < values.length; i++) {
      Object value = values[i];
      if (value == null) {
        program.bindNull(i + 1);
      } else if (value instanceof String) {
        program.bindString(i + 1, (String) value);
      } else if (value instanceof Double) {
        program.bindDouble(i + 1, (Double) value);
      } else if (value instanceof Boolean) {
        program.bindLong(i + 1, (Boolean) value ? 1 : 0);
      } else {
        program.bindLong(i + 1, ((Number) value).longValue());
      }
    }
  }

  /**
   * The returned adapter keeps the SQL and asks the binder for each item's values when Room binds
   * it, so the DAOs hold no per-item binding code.
   */
  static <T> EntityInsertionAdapter<T> inserter(RoomDatabase db, final String sql, final Binder<T> binder) {
    return new EntityInsertionAdapter<T>(db) {
      @Override
      public String createQuery() {
        return sql;
      }

      @Override
      public void bind(SupportSQLiteStatement statement, T item) {
        DaoUtil.bind(statement, binder.values(item));
      }
    };
  }

  static <T> EntityDeletionOrUpdateAdapter<T> updater(RoomDatabase db, final String sql, final Binder<T> binder) {
    return new EntityDeletionOrUpdateAdapter<T>(db) {
      @Override
      public String createQuery() {
        return sql;
      }

      @Override
      public void bind(SupportSQLiteStatement statement, T item) {
        DaoUtil.bind(statement, binder.values(item));
      }
    };
  }

  /** Runs work in a transaction that is committed only when work returns normally. */
  static void write(RoomDatabase db, Runnable work) {
    // Fails fast when called inside a coroutine-based transaction, where a blocking transaction is
    // not allowed.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      work.run();
      // Reached only when work did not throw; endTransaction then commits, and otherwise it rolls
      // back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /** Executes one statement with its arguments bound. */
  static void execute(RoomDatabase db, String sql, Object... args) {
    db.assertNotSuspendingTransaction();
    // The statement is compiled and bound before the transaction starts; only executeUpdateDelete
    // runs inside it.
    final SupportSQLiteStatement statement = db.compileStatement(sql);
    bind(statement, args);
    write(db, statement::executeUpdateDelete);
  }

  /** Executes sqlStart followed by one placeholder per id and a closing parenthesis. */
  static void executeIn(RoomDatabase db, String sqlStart, List<Integer> ids) {
    StringBuilder builder = StringUtil.newStringBuilder();
    builder.append(sqlStart);
    // Example: three ids give sqlStart followed by ?,?,? and the closing parenthesis, with the ids
    // bound in list order.
    StringUtil.appendPlaceholders(builder, ids.size());
    builder.append(")");
    execute(db, builder.toString(), ids.toArray());
  }

  private static RoomSQLiteQuery query(String sql, Object... args) {
    // acquire takes a pooled query sized for the argument count; every caller must release it.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.length);
    bind(query, args);
    return query;
  }

  private static <T> List<T> read(RoomDatabase db, RoomSQLiteQuery query, Row<T> row) {
    // No cursor copy is requested and no cancellation signal is passed.
    Cursor cursor = DBUtil.query(db, query, false, null);
    try {
      // getCount sizes the list up front, and the cursor is closed even if a Row throws.
      List<T> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        result.add(row.read(cursor));
      }
      return result;
    } finally {
      cursor.close();
    }
  }

  static <T> List<T> list(RoomDatabase db, Row<T> row, String sql, Object... args) {
    RoomSQLiteQuery query = query(sql, args);
    try {
      return read(db, query, row);
    } finally {
      // Released in finally so the pooled query goes back even when reading fails.
      query.release();
    }
  }

  /** The first row, or null when there is none. */
  static <T> T first(RoomDatabase db, Row<T> row, String sql, Object... args) {
    List<T> rows = list(db, row, sql, args);
    // Callers that unbox the result, such as the COUNT queries, rely on the query always returning
    // a row.
    return rows.isEmpty() ? null : rows.get(0);
  }

  static <T> LiveData<List<T>> liveList(final RoomDatabase db, String[] tables, final Row<T> row, String sql, Object... args) {
    // The query is bound once and reused each time the tracker re-runs call, so args stay fixed
    // for the life of the LiveData; it is released only when the callable is finalized.
    final RoomSQLiteQuery query = query(sql, args);
    // The tracker runs call again after each write to any table in tables, and the read is not
    // wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(tables, false, new Callable<List<T>>() {
      @Override
      public List<T> call() {
        return read(db, query, row);
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  static <T> LiveData<T> liveFirst(final RoomDatabase db, String[] tables, final Row<T> row, String sql, Object... args) {
    final RoomSQLiteQuery query = query(sql, args);
    return db.getInvalidationTracker().createLiveData(tables, false, new Callable<T>() {
      @Override
      public T call() {
        List<T> rows = read(db, query, row);
        // An empty result emits null, not an empty value.
        return rows.isEmpty() ? null : rows.get(0);
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  static String string(Cursor cursor, int index) {
    // Checks for NULL first so a missing text value reads as null without relying on the cursor's
    // getString behaviour.
    return cursor.isNull(index) ? null : cursor.getString(index);
  }
}
