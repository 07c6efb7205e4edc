/*
 * Room data access for the mailbox table. It writes threads with insert-or-replace, streams one
 * mailbox type as a paging source ordered newest first, sets a thread's read flag, and clears all
 * threads of a type. Each write is wrapped in a callable that CoroutinesRoom.execute runs with its
 * transaction flag set, and the callable opens its own transaction so that a failure rolls back.
 * The update and the delete each reuse one compiled SharedSQLiteStatement, acquired per call and
 * released in a finally block. Mailbox types are stored as the strings from mailboxTypeToString,
 * and MailboxLiveData maps them back when reading.
 */
package app.mailbox;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.util.ChartDateConverter;
import androidx.annotation.NonNull;

import entity.MailboxThread;
import chart.ChartDate;
import androidx.sqlite.db.SupportSQLiteStatement;
import messages.MailboxType;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MailboxDaoImpl implements WidgetStore {
  public final RoomDatabase database;
  /**
   * Binds a MailboxThread to the eleven placeholders of the insert in column order; a row whose
   * key conflicts is replaced rather than rejected.
   */
  public final EntityInsertionAdapter insertAdapter;
  public final DeleteMailboxStatement deleteStatement;
  public final UpdateReadStatusStatement updateStatement;
  public final ChartDateConverter converter = new ChartDateConverter();

  public MailboxDaoImpl(@NonNull RoomDatabase database) {

    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mailbox` (`message_thread_id`,`mailbox_type`,`message_thread_body`,`thread_customer_id`,`thread_has_attachment`,`thread_message_header`,`thread_message_status`,`thread_number_of_messages`,`thread_read_by_client`,`thread_timestamp`,`thread_topic`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull Object entity) {
        MailboxThread value = (MailboxThread) entity;
        stmt.bindLong(1, (long) value.threadId);
        String s = MailboxDaoImpl.mailboxTypeToString(value.mailboxType);
        stmt.bindString(2, s);
        stmt.bindString(3, value.body);
        stmt.bindLong(4, (long) value.customerId);
        // Booleans are stored as 1 or 0; readers treat any nonzero value as true.
        stmt.bindLong(5, value.hasAttachment ? 1L : 0L);
        stmt.bindString(6, value.header);
        stmt.bindString(7, value.status);
        stmt.bindLong(8, (long) value.messageCount);
        stmt.bindLong(9, value.readByClient ? 1L : 0L);

        // The timestamp is stored as the long from getMillis, so the DESC ordering in openStream
        // is a numeric sort, e.g. 2000 before 1000.
        ChartDate chartDate = value.timestamp;
        Intrinsics.checkNotNullExpressionValue(chartDate, "value");
        stmt.bindLong(10, chartDate.getMillis());

        stmt.bindString(11, value.topic);
      }
    };
    this.deleteStatement = new DeleteMailboxStatement(database);
    this.updateStatement = new UpdateReadStatusStatement(database);
  }

  /**
   * Converts MailboxType enum to its database String name.
   */
  public static String mailboxTypeToString(@NonNull MailboxType type) {
    // A null type throws NullPointerException from the switch; any constant other than SENT or
    // INBOX throws IllegalArgumentException, which aborts the insert or query that asked.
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
  public Object saveItems(ArrayList list, Continuation continuation) {
    // Passing true asks Room to run the callable on its transaction executor; the call suspends
    // until the batch is written.
    Callable callable = new InsertThreadsCallable(this, list);
    return CoroutinesRoom.execute(database, true, callable, continuation);
  }

  @Override
  public MailboxLiveData openStream(MailboxType mailboxType) {
    TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
    // One argument slot holds the mailbox type; listing the mailbox table tells Room which writes
    // invalidate the returned source, so inserts, updates and deletes through this DAO make it
    // reload.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM mailbox WHERE mailbox_type = ? ORDER BY thread_timestamp DESC", 1);
    String str = mailboxTypeToString(mailboxType);
    query.bindString(1, str);

    String[] tableNames = {"mailbox"};
    return new MailboxLiveData(this, query, this.database, tableNames);
  }

  @Override
  public Object refresh(int threadId, boolean isRead, Continuation<? super Unit> continuation) {

    // Sets the read flag of one thread inside a transaction
    Callable updateCallable = new Callable() {
      @Override
      @NonNull
      public Object call() {
        SharedSQLiteStatement stmt = updateStatement;
        RoomDatabase db = database;
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it is returned for reuse even when the update or commit throws.
        SupportSQLiteStatement sqlStmt = stmt.acquire();
        // Argument order follows the query: position 1 is the new read flag and position 2 is the
        // thread id; e.g. refresh(42, true) runs SET thread_read_by_client = 1 WHERE
        // message_thread_id = 42.
        sqlStmt.bindLong(1, isRead ? 1L : 0L);
        sqlStmt.bindLong(2, (long) threadId);
        try {
          db.beginTransaction();
          try {
            sqlStmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          stmt.release(sqlStmt);
        }
      }
    };

    return CoroutinesRoom.execute(database, true, updateCallable, continuation);
  }

  @Override
  public Object delete(MailboxType mailboxType, Continuation<? super Unit> continuation) {

    Callable deleteCallable = new Callable() {
      @Override
      @NonNull
      public Object call() {
        SharedSQLiteStatement stmt = deleteStatement;
        RoomDatabase db = database;
        SupportSQLiteStatement sqlStmt = stmt.acquire();
        // Removes every thread of this mailbox type and leaves threads of other types in place.
        String s = mailboxTypeToString(mailboxType);
        sqlStmt.bindString(1, s);
        try {
          db.beginTransaction();
          try {
            sqlStmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          stmt.release(sqlStmt);
        }
      }
    };

    return CoroutinesRoom.execute(database, true, deleteCallable, continuation);
  }

  /**
   * Internal helper class for deleting mailbox items.
   */
  public final class DeleteMailboxStatement extends SharedSQLiteStatement {

    protected DeleteMailboxStatement(RoomDatabase database) {

      super(database);
    }

    @Override
    @NonNull
    public String createQuery() {
      return "DELETE FROM mailbox WHERE mailbox_type = ?";
    }
  }

  /**
   * Internal helper class for updating the read status of a mailbox item.
   */
  public final class UpdateReadStatusStatement extends SharedSQLiteStatement {

    protected UpdateReadStatusStatement(RoomDatabase database) {

      super(database);
    }

    @Override
    @NonNull
    public String createQuery() {
      return "UPDATE mailbox SET thread_read_by_client = ? WHERE message_thread_id = ?";
    }
  }
}
