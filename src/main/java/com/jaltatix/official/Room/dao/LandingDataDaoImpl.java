/*
 * Room data access for LandingDataEntity. Insert binds an int id and three nullable strings.
 * getLandingData runs its query synchronously on the calling thread and maps only the first row
 * with readEntity. When no row exists it returns a new empty entity, so callers never receive null
 * from it.
 */
package com.jaltatix.official.Room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jaltatix.official.Room.Entity.LandingDataEntity;
import com.jaltatix.official.StringDecryptor;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LandingDataDaoImpl implements LandingDataDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<LandingDataEntity> __insertionAdapterOfLandingDataEntity;

  public LandingDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLandingDataEntity = new EntityInsertionAdapter<LandingDataEntity>(__db) {
      @Override
      public String createQuery() {
        return StringDecryptor.decode(new byte[] {}, new byte[] {});
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LandingDataEntity value) {
        // The id is a primitive and is always bound; the three string fields fall back to SQL NULL
        // when unset.
        stmt.bindLong(1, value.getId());
        if (value.getIp() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIp());
        }
        if (value.getTestSpeedRatio() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTestSpeedRatio());
        }
        if (value.getShare_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getShare_url());
        }
      }
    };
  }

  @Override
  public void insert(final LandingDataEntity entity) {
    // The assertion comes before the transaction; if the insert throws, endTransaction in the
    // finally block undoes it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLandingDataEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LandingDataEntity getLandingData() {
    StringDecryptor.decode(new byte[] {}, new byte[] {});
    final String _sql = StringDecryptor.decode(new byte[] {}, new byte[] {});
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query blocks the calling thread until the cursor is filled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final LandingDataEntity _result;
      // Any rows after the first are ignored.
      if(_cursor.moveToFirst()) {
        _result = readEntity(_cursor);
      } else {
        _result = new LandingDataEntity();
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released; both happen on success and on
      // failure.
      _cursor.close();
      _statement.release();
    }
  }

  private LandingDataEntity readEntity(Cursor cursor) {
    // A column missing from the result gives index -1, so that field is skipped and keeps the
    // constructor's default value.
    final int _cursorIndexOfId = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfIp = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfTestSpeedRatio = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfShare_url = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final LandingDataEntity _tmpEntity;
    _tmpEntity = new LandingDataEntity();
    final int _tmpId;
    if (_cursorIndexOfId != -1) {
      _tmpId = cursor.getInt(_cursorIndexOfId);
      _tmpEntity.setId(_tmpId);
    }
    final String _tmpIp;
    if (_cursorIndexOfIp != -1) {
      _tmpIp = cursor.getString(_cursorIndexOfIp);
      _tmpEntity.setIp(_tmpIp);
    }
    final String _tmpTestSpeedRatio;
    if (_cursorIndexOfTestSpeedRatio != -1) {
      _tmpTestSpeedRatio = cursor.getString(_cursorIndexOfTestSpeedRatio);
      _tmpEntity.setTestSpeedRatio(_tmpTestSpeedRatio);
    }
    final String _tmpShare_url;
    if (_cursorIndexOfShare_url != -1) {
      _tmpShare_url = cursor.getString(_cursorIndexOfShare_url);
      _tmpEntity.setShare_url(_tmpShare_url);
    }
    return _tmpEntity;
  }
}
