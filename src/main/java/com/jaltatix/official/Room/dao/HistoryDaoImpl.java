/*
 * Room-style data access for viewing-history rows: inserts and deletes go through adapters built
 * once in the constructor, while reads run a query and turn each cursor row into a HistoryEntity
 * through one shared row reader. The insertion adapter binds seven fields in a fixed order, with
 * the play list turned into a string by a PlayListConverter, and the deletion adapter binds only
 * the video ID. Each write runs inside its own transaction on the shared RoomDatabase. getAll
 * returns observable LiveData, whereas getByVideoId queries synchronously on the calling thread.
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

import com.jaltatix.official.Room.Entity.HistoryEntity;
import com.jaltatix.official.Room.converter.PlayListConverter;
import com.jaltatix.official.StringDecryptor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistoryDaoImpl implements HistoryDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO and reused for each insert; its bind order must match the placeholder order
   * of the SQL text returned by createQuery.
   */
  private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  /**
   * Shared by the insert binder and the row reader, so a play list written through serialize is
   * read back through deserialize of the same converter.
   */
  private final PlayListConverter __playListConverter = new PlayListConverter();


  private final EntityDeletionOrUpdateAdapter<HistoryEntity> __deletionAdapterOfHistoryEntity;

  public HistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return StringDecryptor.decode(new byte[] {}, new byte[] {});
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
        // Nullable string fields go through bindNull because a Java null cannot be bound as a
        // string; position 1 is the video ID.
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
        // Play time, time and video time are primitives, so they are bound as longs with no null
        // check.
        stmt.bindLong(4, value.getPlayTime());
        // The converter may return null, in which case column 5 is bound as SQL NULL.
        final String _tmp = __playListConverter.serialize(value.getPlayList());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getTime());
        stmt.bindLong(7, value.getVideoTime());
      }
    };
    // Only argument 1, the video ID, is bound, so the entity's other fields play no part in
    // deletion.
    this.__deletionAdapterOfHistoryEntity = new EntityDeletionOrUpdateAdapter<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return StringDecryptor.decode(new byte[] {}, new byte[] {});
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
        if (value.getVideoID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVideoID());
        }
      }
    };
  }

  @Override
  public void insert(final HistoryEntity entity) {
    // Room rejects this blocking call inside a suspending transaction; the insert is then wrapped
    // so that endTransaction commits only if setTransactionSuccessful was reached, and rolls back
    // if the insert throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<HistoryEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity within the one transaction, so a failure
      // part way through removes none of the listed rows.
      __deletionAdapterOfHistoryEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<HistoryEntity>> getAll() {
    // result unused
    StringDecryptor.decode(new byte[] {}, new byte[] {});
    final String _sql = StringDecryptor.decode(new byte[] {}, new byte[] {});
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns the query each time the LiveData needs data, reusing the one acquired
    // statement; that statement is released only when the callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[]{}, false, new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The cursor's row count sizes the list up front; no matching rows yield an empty list,
          // not null.
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__readEntity(_cursor));
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<HistoryEntity> getByVideoId(final String videoID) {
    // result unused
    StringDecryptor.decode(new byte[] {}, new byte[] {});
    final String _sql = StringDecryptor.decode(new byte[] {}, new byte[] {});
    // One bind argument is declared for the single videoID placeholder; a null videoID is bound as
    // SQL NULL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (videoID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, videoID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__readEntity(_cursor));
      }
      return _result;
    } finally {
      // Unlike in getAll, this statement serves a single query, so it is released as soon as the
      // cursor closes.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Column indexes are looked up by name for every row, and a column missing from the cursor
   * (index -1) leaves that field at the HistoryEntity default instead of throwing, so the reader
   * works for queries that select only some columns.
   */
  private HistoryEntity __readEntity(final Cursor cursor) {
    final int _cursorIndexOfVideoID = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfVideoName = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfVideoImg = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfPlayTime = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfPlayList = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfTime = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final int _cursorIndexOfVideoTime = cursor.getColumnIndex(StringDecryptor.decode(new byte[] {}, new byte[] {}));
    final HistoryEntity _result = new HistoryEntity();
    if (_cursorIndexOfVideoID != -1) {
      _result.setVideoID(cursor.getString(_cursorIndexOfVideoID));
    }
    if (_cursorIndexOfVideoName != -1) {
      _result.setVideoName(cursor.getString(_cursorIndexOfVideoName));
    }
    if (_cursorIndexOfVideoImg != -1) {
      _result.setVideoImg(cursor.getString(_cursorIndexOfVideoImg));
    }
    if (_cursorIndexOfPlayTime != -1) {
      _result.setPlayTime(cursor.getLong(_cursorIndexOfPlayTime));
    }
    // The stored play list string, possibly null, is handed to the converter to rebuild the list.
    if (_cursorIndexOfPlayList != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfPlayList);
      _result.setPlayList(__playListConverter.deserialize(_tmp));
    }
    if (_cursorIndexOfTime != -1) {
      _result.setTime(cursor.getLong(_cursorIndexOfTime));
    }
    if (_cursorIndexOfVideoTime != -1) {
      _result.setVideoTime(cursor.getLong(_cursorIndexOfVideoTime));
    }
    return _result;
  }
}
