/*
 * Concrete Room database. createOpenHelper wires a RoomOpenHelper with an AppDatabaseOpenDelegate,
 * the invalidation tracker watches the SleepAcc and Sleep tables, clearAllTables empties both, and
 * sleepDao lazily creates one shared SleepDao. The static accessors let the open delegate reach
 * the protected mCallbacks list, the mDatabase field and tracker setup.
 */
package com.sz.sleep.internal.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.schema.AppDatabaseOpenDelegate;

import app.database.dao.SleepDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile, so the unlocked first check in sleepDao sees a fully built instance that another
   * thread published.
   */
  public volatile SleepDao sleepDaoInstance;

  // Accessors used by the open delegate to reach the protected RoomDatabase state
  public static List callbacksForDropCheck(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  /**
   * Like every callbacksFor accessor here, this returns the same mCallbacks list; only the names
   * differ.
   */
  public static List callbacksForDropSize(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Runs tracker setup against the database the delegate has just opened.
   */
  public static void initInvalidationTracker(AppDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  public static List callbacksForDropItem(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForCreateCheck(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForCreateSize(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForCreateItem(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForOpenCheck(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForOpenSize(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksForOpenItem(AppDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper becomes the SQLite callback and hands create and open steps to
    // AppDatabaseOpenDelegate. The configured factory then builds the helper under
    // configuration.name.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AppDatabaseOpenDelegate(this), "0b5005e3acf082b5e83c77d3d3dded6e", "45b9d673bd31f5657b1e68c75352553d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker observes only the two real tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SleepAcc","Sleep");
  }

  @Override
  public final void clearAllTables() {
    // Room fails this check when the method is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SleepAcc`");
      _db.execSQL("DELETE FROM `Sleep`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally even when a delete fails. A full WAL checkpoint follows, then VACUUM
      // only outside any transaction, because SQLite rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected final Map getRequiredTypeConverters() {
    final HashMap _typeConvertersMap = new HashMap<>();
    // SleepDao needs no type converters.
    _typeConvertersMap.put(SleepDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto migrations exist for this schema.
    return new HashSet<>();
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final SleepDao sleepDao() {
    // Double-checked locking: a fast unlocked read, then a recheck under the lock, so concurrent
    // first callers create only one SleepDao.
    if (sleepDaoInstance != null) {
      return sleepDaoInstance;
    } else {
      synchronized(this) {
        if(sleepDaoInstance == null) {
          sleepDaoInstance = new SleepDao(this);
        }
        return sleepDaoInstance;
      }
    }
  }
}
