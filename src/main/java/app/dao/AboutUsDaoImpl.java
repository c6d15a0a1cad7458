/*
 * Implements the about-us DAO by handing fixed SQL to DaoUtil: deleteAll and replace each run one
 * statement in its own transaction, and observe returns LiveData that re-runs the query whenever
 * Room marks about_us as changed.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.entity.AboutUsEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room access for `about_us`.
 */
public final class AboutUsDaoImpl extends AboutUsDao {
  private final RoomDatabase database;

  public AboutUsDaoImpl(RoomDatabase database) {
    this.database = database;
  }

  @Override
  public void deleteAll() {
    DaoUtil.execute(database, "DELETE FROM about_us");
  }

  @Override
  public void replace(AboutUsEntity item) {
    // INSERT OR REPLACE overwrites the row with the same id instead of failing.
    DaoUtil.execute(database, "INSERT OR REPLACE INTO `about_us` (`id`,`name`,`content`) VALUES (?,?,?)", item.getId(), item.getName(), item.getContent());
  }

  @Override
  public LiveData<AboutUsEntity> observe() {
    // Reads columns by position, so SELECT * must return id, name, content in that order.
    return DaoUtil.liveFirst(database, new String[]{"about_us"},
        c -> new AboutUsEntity(c.getInt(0), c.getString(1), c.getString(2)), "SELECT * FROM about_us LIMIT 1");
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
