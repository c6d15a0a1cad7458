/*
 * Declares contact reads and writes; replaceAll combines the two batch writes so existing contacts
 * are refreshed and new ones added.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.entity.ContactEntity;

import java.util.List;

/**
 * DAO of the contacts table.
 */
public abstract class ContactDao implements BaseDao<ContactEntity> {
  public abstract void deleteNotIn(List<Integer> ids);

  public abstract LiveData<List<ContactEntity>> observeAll();

  // Inserts the new rows, then updates the existing ones.
  public void replaceAll(List<ContactEntity> items) {
    // The insert must come first so new rows exist; the update then rewrites every listed row by
    // id.
    insertAll(items);
    updateAll(items);
  }
}
