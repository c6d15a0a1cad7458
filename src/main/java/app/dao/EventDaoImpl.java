/*
 * Writes, prunes and watches rows of the SQLite `events` table through Room. Inserts and updates
 * go through two adapters built in the constructor, whose bind methods copy each EventEntity field
 * into numbered statement parameters. replaceAll runs insertAll and then updateAll inside one
 * outer transaction, so new rows are added and existing ones overwritten as a single unit.
 * deleteNotIn builds its SQL at run time with one placeholder per id. The two observe methods
 * return LiveData that Room's invalidation tracker re-queries after changes to `events`, reusing
 * one acquired query per LiveData and mapping its columns by position into ShopInfo or
 * ShopProfile.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.entity.EventEntity;
import app.model.ShopInfo;
import app.model.ShopProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Room access for the `events` table. Every write puts its work between database.beginTransaction() and
 * database.endTransaction(), and database.setTransactionSuccessful() is reached only when that work returns without throwing.
 */
public final class EventDaoImpl extends EventDao {
    /**
     * Shared by both adapters and both LiveData callables; every query and transaction in this
     * class goes through this one database.
     */
    private final RoomDatabase database;

    /**
     * Used by insertAll, which hands it the whole list; it binds each entity through the bind
     * method below before running the INSERT.
     */
    private final EntityInsertionAdapter<EventEntity> insertionAdapter;

    /**
     * Used only by updateAll; its statement rewrites all 18 columns of the row whose id matches
     * the entity.
     */
    private final EntityDeletionOrUpdateAdapter<EventEntity> updateAdapter;

    /**
     * Both adapters are created on the same database, so their statements run inside the
     * transactions that insertAll and updateAll open on it.
     */
    public EventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EventEntity>(database) {
            @Override
            public String createQuery() {
                // OR IGNORE skips a row whose insert would break a uniqueness constraint instead
                // of failing the batch, which is what lets replaceAll pass rows that already exist
                // to insertAll.
                return "INSERT OR IGNORE INTO `events` (`id`,`title`,`content`,`onlyApp`,`label`,`couponsQuantity`,`couponsUnlimited`,`couponsTime`,`showContent`,`picture`,`pictureWidth`,`pictureHeight`,`usedCoupons`,`always`,`addedTimestamp`,`displayDateFrom`,`displayDateTo`,`shopId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Parameter positions 1 to 18 must follow the column list in createQuery(). Reordering one side
            // alone shifts every later value into the wrong column.
            @Override
            public void bind(SupportSQLiteStatement statement, EventEntity value) {
                statement.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getContent());
                }
                // Booleans are stored as 1 or 0; the observe methods read them back as true for
                // any nonzero value.
                final int _tmp = value.isOnlyApp() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (value.getLabel() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getLabel());
                }
                // Values bound with bindLong and no null check are written as numbers as they
                // stand; only the fields checked against null can become SQL NULL.
                statement.bindLong(6, value.getCouponsQuantity());
                if (value.getCouponsUnlimited() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCouponsUnlimited());
                }
                statement.bindLong(8, value.getCouponsTime());
                final int _tmp_1 = value.isShowContent() ? 1 : 0;
                statement.bindLong(9, _tmp_1);
                if (value.getPicture() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPicture());
                }
                statement.bindLong(11, value.getPictureWidth());
                statement.bindLong(12, value.getPictureHeight());
                statement.bindLong(13, value.getUsedCoupons());
                statement.bindLong(14, value.getAlways());
                statement.bindLong(15, value.getAddedTimestamp());
                if (value.getDisplayDateFrom() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getDisplayDateFrom());
                }
                if (value.getDisplayDateTo() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getDisplayDateTo());
                }
                // A null shop id is stored as NULL rather than 0, so rows without a shop stay
                // distinct from a shop whose id is 0.
                if (value.getShopId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, value.getShopId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<EventEntity>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure throw; the throw skips
                // setTransactionSuccessful in updateAll, so the whole batch of updates is rolled
                // back.
                return "UPDATE OR ABORT `events` SET `id` = ?,`title` = ?,`content` = ?,`onlyApp` = ?,`label` = ?,`couponsQuantity` = ?,`couponsUnlimited` = ?,`couponsTime` = ?,`showContent` = ?,`picture` = ?,`pictureWidth` = ?,`pictureHeight` = ?,`usedCoupons` = ?,`always` = ?,`addedTimestamp` = ?,`displayDateFrom` = ?,`displayDateTo` = ?,`shopId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EventEntity value) {
                // Positions 1 to 18 match those in the insert binding, so a column added to one
                // adapter must be added to the other at the same position.
                statement.bindLong(1, value.getId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getContent());
                }
                final int _tmp = value.isOnlyApp() ? 1 : 0;
                statement.bindLong(4, _tmp);
                if (value.getLabel() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getLabel());
                }
                statement.bindLong(6, value.getCouponsQuantity());
                if (value.getCouponsUnlimited() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getCouponsUnlimited());
                }
                statement.bindLong(8, value.getCouponsTime());
                final int _tmp_1 = value.isShowContent() ? 1 : 0;
                statement.bindLong(9, _tmp_1);
                if (value.getPicture() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPicture());
                }
                statement.bindLong(11, value.getPictureWidth());
                statement.bindLong(12, value.getPictureHeight());
                statement.bindLong(13, value.getUsedCoupons());
                statement.bindLong(14, value.getAlways());
                statement.bindLong(15, value.getAddedTimestamp());
                if (value.getDisplayDateFrom() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getDisplayDateFrom());
                }
                if (value.getDisplayDateTo() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getDisplayDateTo());
                }
                if (value.getShopId() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, value.getShopId());
                }
                // Parameter 19 fills the WHERE `id` = ? clause with the same id as parameter 1, so
                // the key itself is never changed; an entity whose id has no row updates nothing
                // and raises no error.
                statement.bindLong(19, value.getId());
            }
        };
    }

    @Override
    public void insertAll(final List<? extends EventEntity> items) {
        // database.assertNotSuspendingTransaction() runs before database.beginTransaction(), in the same order as every method here except
        // replaceAll.
        database.assertNotSuspendingTransaction();
        // All items are inserted under this one transaction, so a failure on any item leaves none
        // of the batch in the table.
        database.beginTransaction();
        try {
            // If h(items) throws, database.setTransactionSuccessful() is skipped and only database.endTransaction() runs.
            insertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<? extends EventEntity> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple runs the UPDATE once per item; the count of changed rows it returns
            // is dropped, so callers cannot tell how many ids matched.
            updateAdapter.handleMultiple(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteNotIn(final List<Integer> ids) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // For ids [3, 7] the SQL becomes DELETE FROM events WHERE id NOT IN (?,?), with 3 bound at
        // position 1 and 7 at position 2, so every row except ids 3 and 7 is deleted.
        _stringBuilder.append("DELETE FROM events WHERE id NOT IN (");
        // With an empty list the clause becomes NOT IN (), which SQLite treats as true for every
        // row, so the whole table is emptied.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled and bound before database.beginTransaction(). Only its execution and
        // database.setTransactionSuccessful() sit inside the try.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // Bind positions start at 1, matching the first placeholder in the built SQL.
        int _argIndex = 1;
        for (Integer _item : ids) {
            // A null id is bound as NULL; under SQL rules NOT IN with a NULL in its list is never
            // true, so then no row is deleted at all.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            // The number of deleted rows is not returned to the caller.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<ShopInfo> observeShop(final int id) {
        // For observeShop(5) the only placeholder is bound to 5; LIMIT 1 caps the result at one
        // row.
        final String _sql = "SELECT id,title,content,picture,onlyApp FROM events WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Passing the `events` table makes the tracker rerun call() after writes to that table and
        // post the new result to the LiveData; false means the query is not wrapped in a
        // transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<ShopInfo>() {
            @Override
            public ShopInfo call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions follow the order of the SELECT list
                    final int _cursorIndexOfId = 0;
                    final int _cursorIndexOfTitle = 1;
                    final int _cursorIndexOfContent = 2;
                    final int _cursorIndexOfPicture = 3;
                    final int _cursorIndexOfOnlyApp = 4;
                    final ShopInfo _result;
                    // When no row has the id, the LiveData receives null, for example after
                    // deleteNotIn removes that row, so observers must handle null.
                    if (_cursor.moveToFirst()) {
                        _result = new ShopInfo();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _result.setTitle(_tmpTitle);
                        // Values reach ShopInfo by SELECT position: content is passed to
                        // setAddress and picture to setPhone, so reordering the SELECT list
                        // changes which setter each value lands in.
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfContent);
                        }
                        _result.setAddress(_tmpAddress);
                        final String _tmpPhone;
                        if (_cursor.isNull(_cursorIndexOfPicture)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(_cursorIndexOfPicture);
                        }
                        _result.setPhone(_tmpPhone);
                        final boolean _tmpIsOpen;
                        final int _tmp;
                        // onlyApp 0 gives false; any other stored value gives true.
                        _tmp = _cursor.getInt(_cursorIndexOfOnlyApp);
                        _tmpIsOpen = _tmp != 0;
                        _result.setOpen(_tmpIsOpen);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement.release() is left to finalize instead of the finally block, because the same
            // statement serves every call().
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<ShopProfile>> observeSummaries() {
        // Rows arrive with the oldest addedTimestamp first; rows with equal timestamps have no
        // fixed order among themselves.
        final String _sql = "SELECT id,title,picture,displayDateFrom,displayDateTo,addedTimestamp,always,showContent FROM events ORDER BY addedTimestamp ASC";
        // The query has no parameters, so acquire gets 0 and nothing is bound before the callable
        // runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"events"}, false, new Callable<List<ShopProfile>>() {
            @Override
            public List<ShopProfile> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions follow the order of the SELECT list
                    final int _cursorIndexOfId = 0;
                    final int _cursorIndexOfTitle = 1;
                    final int _cursorIndexOfPicture = 2;
                    final int _cursorIndexOfDisplayDateFrom = 3;
                    final int _cursorIndexOfDisplayDateTo = 4;
                    final int _cursorIndexOfAddedTimestamp = 5;
                    final int _cursorIndexOfAlways = 6;
                    final int _cursorIndexOfShowContent = 7;
                    // Sized from the cursor count; an empty table yields an empty list, not null.
                    final List<ShopProfile> _result = new ArrayList<ShopProfile>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ShopProfile _item;
                        _item = new ShopProfile();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setName(_tmpName);
                        // As in observeShop, columns go to setters by position: picture to email,
                        // displayDateFrom to website and displayDateTo to description.
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfPicture)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfPicture);
                        }
                        _item.setEmail(_tmpEmail);
                        final String _tmpWebsite;
                        if (_cursor.isNull(_cursorIndexOfDisplayDateFrom)) {
                            _tmpWebsite = null;
                        } else {
                            _tmpWebsite = _cursor.getString(_cursorIndexOfDisplayDateFrom);
                        }
                        _item.setWebsite(_tmpWebsite);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDisplayDateTo)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDisplayDateTo);
                        }
                        _item.setDescription(_tmpDescription);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfAddedTimestamp);
                        _item.setTimestamp(_tmpTimestamp);
                        final int _tmpCount;
                        // The always column is read as an int into count, while addedTimestamp
                        // above is read as a long so values beyond int range survive.
                        _tmpCount = _cursor.getInt(_cursorIndexOfAlways);
                        _item.setCount(_tmpCount);
                        final boolean _tmpIsActive;
                        final int _tmp;
                        // showContent 0 gives an inactive item; any other stored value makes it
                        // active.
                        _tmp = _cursor.getInt(_cursorIndexOfShowContent);
                        _tmpIsActive = _tmp != 0;
                        _item.setActive(_tmpIsActive);
                        _result.add(_item);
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

    /**
     * The whole super.replaceAll runs as one bracket. Its effects are followed by database.setTransactionSuccessful()
     * only if it returns normally.
     */
    @Override
    public void replaceAll(final List<EventEntity> items) {
        // No assertNotSuspendingTransaction runs here; the transactions that insertAll and
        // updateAll open nest inside this one, and only this outer endTransaction commits, so the
        // inserts and updates become visible together or not at all.
        database.beginTransaction();
        try {
            super.replaceAll(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the shared immutable empty list from Collections, so callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
