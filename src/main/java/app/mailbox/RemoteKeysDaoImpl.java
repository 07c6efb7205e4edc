/*
 * Room data access for the mailbox_remote_keys table, which holds optional previous and next page
 * keys for a mailbox type. store writes the keys with insert-or-replace inside a transaction.
 * fetch reads the keys for a type back outside a transaction and returns null when no row is
 * stored. Both methods hand a callable to CoroutinesRoom.execute, which runs it on Room's
 * executors and resumes the caller with its result.
 */
package app.mailbox;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import entity.MailboxRemoteKeys;
import androidx.sqlite.db.SupportSQLiteStatement;
import messages.MailboxType;
import kotlin.coroutines.Continuation;

import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RemoteKeysDaoImpl implements WidgetLoader {
  public final RoomDatabase database;
  public final EntityInsertionAdapter insertAdapter;

  public RemoteKeysDaoImpl(@NonNull RoomDatabase database) {
    this.database = database;
    // Binds the type, the previous key and the next key in that order; a row whose key conflicts
    // is replaced.
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @NonNull
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mailbox_remote_keys` (`mailbox_type`,`prev_key`,`next_key`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull Object entity) {
        MailboxRemoteKeys keys = (MailboxRemoteKeys) entity;
        MailboxType type = keys.mailboxType;
        String typeString = mailboxTypeToString(type);
        stmt.bindString(1, typeString);

        // A null key is stored as SQL NULL, not 0, so fetch can tell an absent key from page 0;
        // e.g. (INBOX, null, 2) becomes ('INBOX', NULL, 2).
        if (keys.prevKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, (long) keys.prevKey.intValue());
        }

        if (keys.nextKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, (long) keys.nextKey.intValue());
        }
      }
    };
  }

  // Maps the enum to the string stored in the database
  public static String mailboxTypeToString(@NonNull MailboxType type) {
    // Uses the same mapping as the mailbox DAO; these strings must match what the switch in fetch
    // reads back, or stored rows cannot be read.
    switch (type) {
      case SENT:
        return "SENT";
      case INBOX:
        return "INBOX";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
    }
  }

  @Override
  public Object fetch(MailboxType mailboxType, Continuation<? super MailboxRemoteKeys> continuation) {
    TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
    // The pooled query is released inside the callable's finally, after the cursor is closed, so
    // it goes back to the pool whether the read succeeds or throws.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mailbox_remote_keys WHERE mailbox_type =?", 1);
    String typeStr = mailboxTypeToString(mailboxType);
    query.bindString(1, typeStr);

    CancellationSignal signal = new CancellationSignal();
    Callable callable = new Callable() {
      @Override
      public Object call() {
        RoomDatabase db = database;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
          int colMailboxType = CursorUtil.getColumnIndexOrThrow(cursor, "mailbox_type");
          int colPrevKey = CursorUtil.getColumnIndexOrThrow(cursor, "prev_key");
          int colNextKey = CursorUtil.getColumnIndexOrThrow(cursor, "next_key");

          MailboxRemoteKeys result = null;
          // Only the first row is read; when no row exists for the type, the result stays null.
          if (cursor.moveToFirst()) {
            String storedType = cursor.getString(colMailboxType);
            MailboxType type;
            // Maps DB string back to enum
            switch (storedType) {
              case "SENT":
                type = MailboxType.SENT;
                break;
              case "INBOX":
                type = MailboxType.INBOX;
                break;
              default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(storedType));
            }

            // isNull is checked before getInt because getInt turns NULL into 0; this restores the
            // null that the insert stored.
            Integer prevKey = cursor.isNull(colPrevKey) ? null : Integer.valueOf(cursor.getInt(colPrevKey));
            Integer nextKey = cursor.isNull(colNextKey) ? null : Integer.valueOf(cursor.getInt(colNextKey));

            result = new MailboxRemoteKeys(type, prevKey, nextKey);
          }
          return result;
        } finally {
          cursor.close();
          query.release();
        }
      }
    };

    // Passing false runs the read without opening a transaction.
    return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
  }

  @Override
  public Object store(MailboxRemoteKeys remoteKeys, Continuation<? super Unit> continuation) {
    Callable callable = new Callable() {
      @Override
      @NonNull
      public Object call() {
        RoomDatabase db = database;
        // The single insert runs in its own transaction; if it throws, setTransactionSuccessful is
        // skipped and endTransaction rolls it back.
        db.beginTransaction();
        try {
          insertAdapter.insert(remoteKeys);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    };

    return CoroutinesRoom.execute(this.database, true, callable, continuation);
  }
}
