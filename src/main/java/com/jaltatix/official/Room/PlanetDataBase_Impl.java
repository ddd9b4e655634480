/*
 * Supplies the Room database behind four DAOs, with four tables at schema version 4. Room calls
 * createOpenHelper once to get the SQLite helper; the RoomOpenHelper wrapped inside passes
 * lifecycle events to the anonymous delegate. The delegate creates, drops and checks the tables,
 * and on open it stores the live database and starts the invalidation tracker.
 * createInvalidationTracker lists the same tables, so writes through the DAOs can notify
 * observers, and clearAllTables empties them in one transaction. Each DAO is built on first
 * request and cached in a volatile field, with the instance itself as the lock.
 */
package com.jaltatix.official.Room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jaltatix.official.Room.dao.CollectDao;
import com.jaltatix.official.Room.dao.CollectDaoImpl;
import com.jaltatix.official.Room.dao.LandingDataDao;
import com.jaltatix.official.Room.dao.LandingDataDaoImpl;
import com.jaltatix.official.Room.dao.HistoryDao;
import com.jaltatix.official.Room.dao.HistoryDaoImpl;
import com.jaltatix.official.Room.dao.SearchDao;
import com.jaltatix.official.Room.dao.SearchDaoImpl;
import com.jaltatix.official.StringDecryptor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Each DAO field starts null and is filled at most once by its getter's double-checked lock;
 * volatile ensures a thread that sees a non-null reference also sees the fully built object.
 */
public final class PlanetDataBase_Impl extends PlanetDataBase {
  private volatile HistoryDao historyDao;

  private volatile CollectDao collectionDao;

  private volatile SearchDao searchDao;

  private volatile LandingDataDao landingDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 4 is the schema version the file on disk is compared against. The two
    // decoded strings passed after the delegate are the identity hash and its legacy form, which
    // RoomOpenHelper matches against the hash stored in the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs only when the file is first created, executing the decoded statements one after
      // another. A failure in any of them stops the rest, because nothing here catches the
      // exception.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        _db.execSQL(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        _db.execSQL(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        _db.execSQL(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        _db.execSQL(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        _db.execSQL(StringDecryptor.decode(new byte[]{}, new byte[]{}));
      }

      // Used when a destructive migration replaces the schema: the tables are dropped first, then
      // each registered callback is told through onDestructiveMigration with the same database
      // handle. The callbacks are notified only after every drop statement has succeeded.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        _db.execSQL(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        _db.execSQL(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        _db.execSQL(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // mCallbacks may be null when no callbacks were registered, so every loop over it in this
        // delegate is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Creates nothing itself; the tables come from createAllTables. This only forwards the
      // creation event to each registered callback in list order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be assigned before internalInitInvalidationTracker, since the tracker sets
      // itself up on this handle. User callbacks are notified last, so they observe a fully
      // initialised database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes the full-text sync triggers before migration steps run, so they do not fire while
      // tables are being altered.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is needed after migrating; validation is a separate step.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected layout of each table in turn and compares it with what TableInfo.read
      // finds on disk. It returns at the first mismatch with a message that joins the expected and
      // found layouts, and reports success only if all four tables match. The tables are checked
      // in order, so a fault in the first one hides any fault in later ones.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map is sized for this table's seven columns. In each Column, true marks the column
        // NOT NULL, and 1 in the fifth argument marks it as position one of the primary key. Only
        // the first column has 1 and the rest have 0, so this table's key is a single column.
        final HashMap<String, TableInfo.Column> _columnsFirstTable = new HashMap<String, TableInfo.Column>(7);
        _columnsFirstTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirstTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirstTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirstTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirstTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirstTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFirstTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets state that the table is expected to have no foreign keys and no indices.
        // An index added on disk would make equals fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFirstTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFirstTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFirstTable = new TableInfo(StringDecryptor.decode(new byte[]{}, new byte[]{}), _columnsFirstTable, _foreignKeysFirstTable, _indicesFirstTable);
        final TableInfo _existingFirstTable = TableInfo.read(_db, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // TableInfo.equals compares name, columns, foreign keys and indices. A table missing on
        // disk reads back with no columns and therefore also fails here.
        if (! _infoFirstTable.equals(_existingFirstTable)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecryptor.decode(new byte[]{}, new byte[]{}) + _infoFirstTable + StringDecryptor.decode(new byte[]{}, new byte[]{}) + _existingFirstTable);
        }
        // The second table has the same shape as the first: seven non-null columns, with the first
        // forming a one-column primary key.
        final HashMap<String, TableInfo.Column> _columnsSecondTable = new HashMap<String, TableInfo.Column>(7);
        _columnsSecondTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecondTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSecondTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSecondTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSecondTable = new TableInfo(StringDecryptor.decode(new byte[]{}, new byte[]{}), _columnsSecondTable, _foreignKeysSecondTable, _indicesSecondTable);
        final TableInfo _existingSecondTable = TableInfo.read(_db, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        if (! _infoSecondTable.equals(_existingSecondTable)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecryptor.decode(new byte[]{}, new byte[]{}) + _infoSecondTable + StringDecryptor.decode(new byte[]{}, new byte[]{}) + _existingSecondTable);
        }
        // The third table has two non-null columns, and again only the first is the primary key.
        final HashMap<String, TableInfo.Column> _columnsThirdTable = new HashMap<String, TableInfo.Column>(2);
        _columnsThirdTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsThirdTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThirdTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThirdTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThirdTable = new TableInfo(StringDecryptor.decode(new byte[]{}, new byte[]{}), _columnsThirdTable, _foreignKeysThirdTable, _indicesThirdTable);
        final TableInfo _existingThirdTable = TableInfo.read(_db, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        if (! _infoThirdTable.equals(_existingThirdTable)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecryptor.decode(new byte[]{}, new byte[]{}) + _infoThirdTable + StringDecryptor.decode(new byte[]{}, new byte[]{}) + _existingThirdTable);
        }
        // The fourth table has four non-null columns with a one-column primary key. A change to
        // this table's entity must be mirrored here, in createAllTables and in the schema version.
        final HashMap<String, TableInfo.Column> _columnsFourthTable = new HashMap<String, TableInfo.Column>(4);
        _columnsFourthTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFourthTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFourthTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFourthTable.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new TableInfo.Column(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFourthTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFourthTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFourthTable = new TableInfo(StringDecryptor.decode(new byte[]{}, new byte[]{}), _columnsFourthTable, _foreignKeysFourthTable, _indicesFourthTable);
        final TableInfo _existingFourthTable = TableInfo.read(_db, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        if (! _infoFourthTable.equals(_existingFourthTable)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecryptor.decode(new byte[]{}, new byte[]{}) + _infoFourthTable + StringDecryptor.decode(new byte[]{}, new byte[]{}) + _existingFourthTable);
        }
        // Reached only when all four comparisons have passed; null means there is no error
        // message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
    // The helper uses the context and file name from Room's configuration, and the factory in that
    // same configuration decides which SQLite implementation actually opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No shadow tables and no views are declared, so the tracker watches only the four table names
   * given as strings. A table left out of this list would not notify observers when it changes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
  }

  /**
   * Must not run on the main thread, and is checked before the writable database is opened. The
   * deletes share one transaction: if any statement throws, setTransactionSuccessful is skipped
   * and endTransaction rolls all of them back.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringDecryptor.decode(new byte[]{}, new byte[]{}));
      _db.execSQL(StringDecryptor.decode(new byte[]{}, new byte[]{}));
      _db.execSQL(StringDecryptor.decode(new byte[]{}, new byte[]{}));
      _db.execSQL(StringDecryptor.decode(new byte[]{},
          new byte[]{}));
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even after a failed delete, ending the transaction before the
      // follow-up steps. The query's cursor is closed at once because only running the statement
      // matters here.
      super.endTransaction();
      _db.query(StringDecryptor.decode(new byte[]{},
          new byte[]{})).close();
      // If the caller had already opened an outer transaction, endTransaction leaves it open, and
      // this last statement is skipped rather than run inside it.
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecryptor.decode(new byte[]{},
            new byte[]{}));
      }
    }
  }

  /**
   * Double-checked creation: the unlocked read serves the common case once the DAO exists, and the
   * second null check inside the lock stops two threads from each building one. The same pattern
   * and the same lock serve the other three getters.
   */
  @Override
  public CollectDao getCollectDao() {
    if (collectionDao != null) {
      return collectionDao;
    } else {
      synchronized(this) {
        if(collectionDao == null) {
          collectionDao = new CollectDaoImpl(this);
        }
        return collectionDao;
      }
    }
  }

  /**
   * Builds one LandingDataDaoImpl bound to this database the first time it is asked for, and
   * returns that cached instance on every later call.
   */
  @Override
  public LandingDataDao getLandingDataDao() {
    if (landingDataDao != null) {
      return landingDataDao;
    } else {
      synchronized(this) {
        if(landingDataDao == null) {
          landingDataDao = new LandingDataDaoImpl(this);
        }
        return landingDataDao;
      }
    }
  }

  /**
   * Returns the single HistoryDaoImpl for this database, created lazily under the instance lock.
   */
  @Override
  public HistoryDao getHistoryDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }

  /**
   * Returns the single SearchDaoImpl for this database, created lazily under the instance lock, so
   * every caller shares one DAO.
   */
  @Override
  public SearchDao getSearchDao() {
    if (searchDao != null) {
      return searchDao;
    } else {
      synchronized(this) {
        if(searchDao == null) {
          searchDao = new SearchDaoImpl(this);
        }
        return searchDao;
      }
    }
  }
}
