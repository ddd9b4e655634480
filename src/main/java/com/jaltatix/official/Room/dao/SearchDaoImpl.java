/*
 * Room-style data access for stored search keys: an insertion adapter binds the key and its time,
 * a deletion adapter binds only the key, and reads map each cursor row to a SearchEntity. Single
 * and batch deletes share the one deletion adapter, and each write runs in its own transaction on
 * the shared RoomDatabase. getAll returns LiveData whose query reruns on demand and keeps its
 * statement until the callable is finalized.
 */
package com.jaltatix.official.Room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaltatix.official.Room.Entity.SearchEntity;
import com.jaltatix.official.StringDecryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchDaoImpl implements SearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchEntity> __insertionAdapterOfSearchEntity;

  private final EntityDeletionOrUpdateAdapter<SearchEntity> __deletionAdapterOfSearchEntity;

  public SearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchEntity = new EntityInsertionAdapter<SearchEntity>(__db) {
      @Override
      public String createQuery() {
        return StringDecryptor.decode(new byte[] {}, new byte[] {});
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
        // The key is argument 1 and may be null; the time at argument 2 is a primitive long.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        stmt.bindLong(2, value.getTime());
      }
    };
    this.__deletionAdapterOfSearchEntity = new EntityDeletionOrUpdateAdapter<SearchEntity>(__db) {
      @Override
      public String createQuery() {
        return StringDecryptor.decode(new byte[] {}, new byte[] {});
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchEntity value) {
        // Only the key is bound, so the entity's time has no effect on which row is deleted.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(final SearchEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SearchEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful comes after handle, so an exception skips the commit and
      // endTransaction rolls the delete back.
      __deletionAdapterOfSearchEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<SearchEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every list entry is deleted in the same transaction, so a failure part way through leaves
      // all of them in place.
      __deletionAdapterOfSearchEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SearchEntity>> getAll() {
    // result unused
    StringDecryptor.decode(new byte[] {}, new byte[] {});
    final String _sql = StringDecryptor.decode(new byte[] {}, new byte[] {});
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{}, false, new Callable<List<SearchEntity>>() {
      @Override
      public List<SearchEntity> call() throws Exception {
        // Runs whenever the LiveData needs fresh data, reusing the statement acquired once in
        // getAll.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SearchEntity> _result = new ArrayList<SearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__readEntity(_cursor));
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
   * The key is resolved before construction because SearchEntity takes it in its constructor; a
   * missing key column gives null, while a missing time column leaves whatever time the
   * constructor set.
   */
  private SearchEntity __readEntity(final Cursor cursor) {
    final int _cursorIndexOfKey = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfTime = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final String _tmpKey;
    if (_cursorIndexOfKey == -1) {
      _tmpKey = null;
    } else {
      _tmpKey = cursor.getString(_cursorIndexOfKey);
    }
    final SearchEntity _result = new SearchEntity(_tmpKey);
    if (_cursorIndexOfTime != -1) {
      _result.setTime(cursor.getLong(_cursorIndexOfTime));
    }
    return _result;
  }
}
