/*
 * Room data access for CollectEntity rows. Insert binds seven fields, while delete binds only the
 * video ID. The two reads return LiveData whose query runs again through the database's
 * invalidation tracker. One PlayListConverter turns the play list into a string on write and back
 * on read. The SQL text and the column names are all produced by StringDecryptor.decode.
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

import com.jaltatix.official.Room.Entity.CollectEntity;
import com.jaltatix.official.Room.converter.PlayListConverter;
import com.jaltatix.official.StringDecryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectDaoImpl implements CollectDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<CollectEntity> __insertionAdapterOfCollectEntity;
  // Shared by the insert binder and readEntity, so stored play lists are read back with the same
  // converter that wrote them.
  private final PlayListConverter __playListConverter = new PlayListConverter();
  private final EntityDeletionOrUpdateAdapter<CollectEntity> __deletionAdapterOfCollectEntity;

  public CollectDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCollectEntity = new EntityInsertionAdapter<CollectEntity>(__db) {
      @Override
      public String createQuery() {
        return StringDecryptor.decode(new byte[] {}, new byte[] {});
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectEntity value) {
        if (value.getVideoID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoID());
        }
        if (value.getVideoName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoName());
        }
        if (value.getVideoImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVideoImg());
        }
        stmt.bindLong(4, value.getPlayTime());
        final String _tmp;
        _tmp = __playListConverter.serialize(value.getPlayList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getTime());
        stmt.bindLong(7, value.getVideoTime());
      }
    };
    this.__deletionAdapterOfCollectEntity = new EntityDeletionOrUpdateAdapter<CollectEntity>(__db) {
      @Override
      public String createQuery() {
        return StringDecryptor.decode(new byte[] {}, new byte[] {});
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CollectEntity value) {
        if (value.getVideoID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoID());
        }
      }
    };
  }

  @Override
  public void insert(final CollectEntity entity) {
    // The assertion runs before the transaction opens; if the adapter throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the change
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCollectEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CollectEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCollectEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<CollectEntity> entities) {
    // All entities are deleted in one transaction, so a failure partway through leaves none of
    // them deleted.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCollectEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CollectEntity>> getAll() {
    StringDecryptor.decode(new byte[] {}, new byte[] {});
    final String _sql = StringDecryptor.decode(new byte[] {}, new byte[] {});
    // The statement is acquired once and reused each time the callable runs; it is released only
    // in finalize, when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{}, false, new Callable<List<CollectEntity>>() {
      @Override
      public List<CollectEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count, and the cursor is closed in the finally
          // block even when reading a row throws.
          final List<CollectEntity> _result = new ArrayList<CollectEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CollectEntity _item;
            _item = readEntity(_cursor);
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

  // getColumnIndex gives -1 for a column the result lacks, and that field then keeps the default
  // set by the constructor; for example, a query without the play list column never calls
  // setPlayList.
  private CollectEntity readEntity(Cursor cursor) {
    final int _cursorIndexOfVideoID = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfVideoName = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfVideoImg = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfPlayTime = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfPlayList = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfTime = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfVideoTime = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final CollectEntity _tmpEntity;
    _tmpEntity = new CollectEntity();
    final String _tmpVideoID;
    if (_cursorIndexOfVideoID != -1) {
      _tmpVideoID = cursor.getString(_cursorIndexOfVideoID);
      _tmpEntity.setVideoID(_tmpVideoID);
    }
    final String _tmpVideoName;
    if (_cursorIndexOfVideoName != -1) {
      _tmpVideoName = cursor.getString(_cursorIndexOfVideoName);
      _tmpEntity.setVideoName(_tmpVideoName);
    }
    final String _tmpVideoImg;
    if (_cursorIndexOfVideoImg != -1) {
      _tmpVideoImg = cursor.getString(_cursorIndexOfVideoImg);
      _tmpEntity.setVideoImg(_tmpVideoImg);
    }
    final long _tmpPlayTime;
    if (_cursorIndexOfPlayTime != -1) {
      _tmpPlayTime = cursor.getLong(_cursorIndexOfPlayTime);
      _tmpEntity.setPlayTime(_tmpPlayTime);
    }
    final String _tmp;
    if (_cursorIndexOfPlayList != -1) {
      _tmp = cursor.getString(_cursorIndexOfPlayList);
      _tmpEntity.setPlayList(__playListConverter.deserialize(_tmp));
    }
    final long _tmpTime;
    if (_cursorIndexOfTime != -1) {
      _tmpTime = cursor.getLong(_cursorIndexOfTime);
      _tmpEntity.setTime(_tmpTime);
    }
    final long _tmpVideoTime;
    if (_cursorIndexOfVideoTime != -1) {
      _tmpVideoTime = cursor.getLong(_cursorIndexOfVideoTime);
      _tmpEntity.setVideoTime(_tmpVideoTime);
    }
    return _tmpEntity;
  }

  @Override
  public LiveData<Boolean> observeCollected(String videoID) {
    StringDecryptor.decode(new byte[] {}, new byte[] {});
    final String _sql = StringDecryptor.decode(new byte[] {}, new byte[] {});
    // The video ID is bound once, when the LiveData is created, so each later re-run of the query
    // uses the same ID.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (videoID == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, videoID);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // Reads column 0 of the first row: 0 gives false and any other value, such as 3, gives
            // true. SQL NULL or an empty result gives null rather than false.
            _result = _tmp == null ? null : _tmp != 0;
          } else {
            _result = null;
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
}
