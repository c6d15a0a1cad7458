/*
 * Declares the writes and the observed read of the about-us content, which is expected to hold one
 * row at a time.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import app.entity.AboutUsEntity;

/**
 * DAO of the single-row about_us table.
 */
public abstract class AboutUsDao {
  public abstract void deleteAll();

  public abstract void replace(AboutUsEntity item);

  /** Emits null while the table is empty. */
  public abstract LiveData<AboutUsEntity> observe();
}
