package app.mailbox;

import app.dispatch.e_2;
import app.dispatch.h_2;
import app.dispatch.n_2;
import app.dispatch.r_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import e5.a_2;
import e5.b_2;
import entity.MailboxRemoteKeys;
import h5.f_2;
import messages.MailboxType;
import pm.c_2;

import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class RemoteKeysDaoImpl implements WidgetLoader {
  public final n_2 database;
  public final h_2 insertAdapter;

  public RemoteKeysDaoImpl(@NonNull n_2 database) {
    this.database = database;
    // fetch reads only the first matching row, so only one row per type is ever read back.
    this.insertAdapter = new h_2(database, 1) {
      @NonNull
      @Override
      public String c() {
        return "INSERT OR REPLACE INTO `mailbox_remote_keys` (`mailbox_type`,`prev_key`,`next_key`) VALUES (?,?,?)";
      }

      @Override
      public void e(@NonNull f_2 stmt, @NonNull Object entity) {
        MailboxRemoteKeys keys = (MailboxRemoteKeys) entity;
        MailboxType type = keys.mailboxType;
        String typeString = mailboxTypeToString(type);
        stmt.o(1, typeString);

        // A missing key is stored as NULL, not 0, so fetch can tell a missing key from key 0.
        if (keys.prevKey == null) {
          stmt.l0(2);
        } else {
          stmt.L(2, (long) keys.prevKey.intValue());
        }

        if (keys.nextKey == null) {
          stmt.l0(3);
        } else {
          stmt.L(3, (long) keys.nextKey.intValue());
        }
      }
    };
  }

  // Maps the enum to the string stored in the database
  public static String mailboxTypeToString(@NonNull MailboxType type) {
    // This must give the same strings as MailboxDaoImpl.mailboxTypeToString for each type, or rows
    // written by one will not match queries from the other.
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
  public Object fetch(MailboxType mailboxType, c_2<? super MailboxRemoteKeys> continuation) {
    TreeMap<Integer, r_2> treeMap = r_2.j;
    r_2 query = r_2.a_2.a(1, "SELECT * FROM mailbox_remote_keys WHERE mailbox_type =?");
    String typeStr = mailboxTypeToString(mailboxType);
    query.o(1, typeStr);

    // The signal is only passed along with the callable, and nothing here cancels it.
    CancellationSignal signal = new CancellationSignal();
    Callable callable = new Callable() {
      @Override
      public Object call() {
        n_2 db = database;
        Cursor cursor = b_2.b(db, query);
        try {
          int colMailboxType = a_2.a(cursor, "mailbox_type");
          int colPrevKey = a_2.a(cursor, "prev_key");
          int colNextKey = a_2.a(cursor, "next_key");

          // Stays null when no row has this type, so the caller gets null.
          MailboxRemoteKeys result = null;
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

            // isNull is checked first because getInt cannot express NULL.
            Integer prevKey = cursor.isNull(colPrevKey) ? null : Integer.valueOf(cursor.getInt(colPrevKey));
            Integer nextKey = cursor.isNull(colNextKey) ? null : Integer.valueOf(cursor.getInt(colNextKey));

            result = new MailboxRemoteKeys(type, prevKey, nextKey);
          }
          return result;
        } finally {
          // Runs on every path, including the throw for an unknown stored type.
          cursor.close();
          query.f();
        }
      }
    };

    return e_2.p(this.database, signal, callable, continuation);
  }

  @Override
  public Object store(MailboxRemoteKeys remoteKeys, c_2<? super Unit> continuation) {
    Callable callable = new Callable() {
      @Override
      @NonNull
      public Object call() {
        n_2 db = database;
        // v() is reached only if f() returns normally, and q() runs regardless.
        db.h();
        try {
          insertAdapter.f(remoteKeys);
          db.v();
          return Unit.INSTANCE;
        } finally {
          db.q();
        }
      }
    };

    return e_2.q(this.database, callable, continuation);
  }
}
