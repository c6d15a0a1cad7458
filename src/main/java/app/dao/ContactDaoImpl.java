/*
 * Implements the contact DAO in the same way as the other tables: DaoUtil builds adapters holding
 * fixed statements, each batch runs in a transaction, and the observed query is ordered by
 * position.
 */
package app.dao;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import app.entity.ContactEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room access for `contacts`.
 */
public final class ContactDaoImpl extends ContactDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ContactEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ContactEntity> updateAdapter;

  public ContactDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = DaoUtil.inserter(database, "INSERT OR IGNORE INTO `contacts` (`id`,`title`,`content`,`position`,`active`) VALUES (?,?,?,?,?)",
        e -> new Object[]{e.getId(), e.getTitle(), e.getContent(), e.getPosition(), e.getActive()});
    // The trailing getId() fills the WHERE placeholder after the five SET values.
    this.updateAdapter = DaoUtil.updater(database, "UPDATE OR ABORT `contacts` SET `id` = ?,`title` = ?,`content` = ?,`position` = ?,`active` = ? WHERE `id` = ?",
        e -> new Object[]{e.getId(), e.getTitle(), e.getContent(), e.getPosition(), e.getActive(), e.getId()});
  }

  @Override
  public void insertAll(final List<? extends ContactEntity> items) {
    DaoUtil.write(database, () -> insertionAdapter.insert(items));
  }

  @Override
  public void updateAll(final List<? extends ContactEntity> items) {
    DaoUtil.write(database, () -> updateAdapter.handleMultiple(items));
  }

  @Override
  public void deleteNotIn(List<Integer> ids) {
    // Deletes every contact whose id is missing from ids.
    DaoUtil.executeIn(database, "DELETE FROM contacts WHERE id NOT IN (", ids);
  }

  @Override
  public void replaceAll(final List<ContactEntity> items) {
    // One outer transaction around the insert and then the update, so both are committed or
    // neither is.
    DaoUtil.write(database, () -> super.replaceAll(items));
  }

  @Override
  public LiveData<List<ContactEntity>> observeAll() {
    // Reads columns by index in table order id, title, content, position, active. The list comes
    // back sorted by ascending position and is emitted again after each write to contacts.
    return DaoUtil.liveList(database, new String[]{"contacts"},
        c -> new ContactEntity(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getString(4)),
        "SELECT * FROM contacts ORDER BY position ASC");
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
