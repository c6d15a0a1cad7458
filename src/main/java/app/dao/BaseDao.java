/*
 * Declares batch insert and batch update over one entity type, each taking a list.
 */
package app.dao;

import java.util.List;

/**
 * Writes shared by the DAOs: insert skips rows whose key exists, update rewrites rows by key.
 */
public interface BaseDao<T> {
  void insertAll(List<? extends T> items);

  void updateAll(List<? extends T> items);
}
