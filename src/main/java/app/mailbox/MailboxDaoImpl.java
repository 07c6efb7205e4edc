package app.mailbox;

import app.dispatch.e_2;
import app.dispatch.h_2;
import app.dispatch.n_2;
import app.dispatch.r_2;
import app.dispatch.t_2;

import androidx.activity.a0_2;
import androidx.annotation.NonNull;

import entity.MailboxThread;
import gr.d_2;
import h5.f_2;
import messages.MailboxType;
import pm.c_2;
import zm.l_2;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class MailboxDaoImpl implements WidgetStore {
  public final n_2 database;
  public final h_2 insertAdapter;
  public final DeleteMailboxStatement deleteStatement;
  public final UpdateReadStatusStatement updateStatement;
  public final a0_2 converter = new a0_2();

  public MailboxDaoImpl(@NonNull n_2 database) {

    this.database = database;
    this.insertAdapter = new h_2(database, 1) {
      @Override
      @NonNull
      public String c() {
        // Eleven placeholders; e() must bind indexes 1 to 11 in exactly this column order.
        return "INSERT OR REPLACE INTO `mailbox` (`message_thread_id`,`mailbox_type`,`message_thread_body`,`thread_customer_id`,`thread_has_attachment`,`thread_message_header`,`thread_message_status`,`thread_number_of_messages`,`thread_read_by_client`,`thread_timestamp`,`thread_topic`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(@NonNull f_2 stmt, @NonNull Object entity) {
        MailboxThread value = (MailboxThread) entity;
        // Binding order follows the column list above, and booleans are stored as 1 or 0.
        stmt.L(1, (long) value.threadId);
        String s = MailboxDaoImpl.mailboxTypeToString(value.mailboxType);
        stmt.o(2, s);
        stmt.o(3, value.body);
        stmt.L(4, (long) value.customerId);
        stmt.L(5, value.hasAttachment ? 1L : 0L);
        stmt.o(6, value.header);
        stmt.o(7, value.status);
        stmt.L(8, (long) value.messageCount);
        stmt.L(9, value.readByClient ? 1L : 0L);

        // The long from P() goes into argument 10, and MailboxLiveData turns it back with d_2.w();
        // both sides must agree.
        d_2 chartDate = value.timestamp;
        l_2.g("value", chartDate);
        stmt.L(10, chartDate.P());

        stmt.o(11, value.topic);
      }
    };
    this.deleteStatement = new DeleteMailboxStatement(database);
    this.updateStatement = new UpdateReadStatusStatement(database);
  }

  /**
   * Converts MailboxType enum to its database String name.
   */
  public static String mailboxTypeToString(@NonNull MailboxType type) {
    // These strings must match what MailboxLiveData and RemoteKeysDaoImpl read back. Any other
    // enum value throws.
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
  public Object saveItems(ArrayList list, c_2 continuation) {
    // The whole list is written in one call, and rows that conflict are replaced instead of
    // failing the insert.
    Callable callable = new InsertThreadsCallable(this, list);
    return e_2.q(database, callable, continuation);
  }

  @Override
  public MailboxLiveData openStream(MailboxType mailboxType) {
    TreeMap<Integer, r_2> treeMap = r_2.j;
    // One bound argument, with the newest threads first. The table name array goes to
    // MailboxLiveData along with the query.
    r_2 query = r_2.a_2.a(1, "SELECT * FROM mailbox WHERE mailbox_type = ? ORDER BY thread_timestamp DESC");
    String str = mailboxTypeToString(mailboxType);
    query.o(1, str);

    String[] tableNames = {"mailbox"};
    return new MailboxLiveData(this, query, this.database, tableNames);
  }

  @Override
  public Object refresh(int threadId, boolean isRead, c_2<? super Unit> continuation) {

    // Sets the read flag of one thread inside a transaction
    Callable updateCallable = new Callable() {
      @Override
      @NonNull
      public Object call() {
        t_2 stmt = updateStatement;
        n_2 db = database;
        f_2 sqlStmt = stmt.a();
        // Argument 1 is the new flag as 1 or 0, and argument 2 is the thread id, matching the
        // UPDATE text.
        sqlStmt.L(1, isRead ? 1L : 0L);
        sqlStmt.L(2, (long) threadId);
        try {
          // v() is reached only when s() returns normally. q() runs on every path, and d() gets
          // the statement back even after a throw.
          db.h();
          try {
            sqlStmt.s();
            db.v();
            return Unit.INSTANCE;
          } finally {
            db.q();
          }
        } finally {
          stmt.d(sqlStmt);
        }
      }
    };

    return e_2.q(database, updateCallable, continuation);
  }

  @Override
  public Object delete(MailboxType mailboxType, c_2<? super Unit> continuation) {

    Callable deleteCallable = new Callable() {
      @Override
      @NonNull
      public Object call() {
        t_2 stmt = deleteStatement;
        n_2 db = database;
        f_2 sqlStmt = stmt.a();
        // Removes every thread of the given type, whatever its read state.
        String s = mailboxTypeToString(mailboxType);
        sqlStmt.o(1, s);
        try {
          db.h();
          try {
            sqlStmt.s();
            db.v();
            return Unit.INSTANCE;
          } finally {
            db.q();
          }
        } finally {
          stmt.d(sqlStmt);
        }
      }
    };

    return e_2.q(database, deleteCallable, continuation);
  }

  /**
   * Internal helper class for deleting mailbox items.
   */
  public final class DeleteMailboxStatement extends t_2 {

    protected DeleteMailboxStatement(n_2 database) {

      super(database);
    }

    @Override
    @NonNull
    public String c() {
      return "DELETE FROM mailbox WHERE mailbox_type = ?";
    }
  }

  /**
   * Internal helper class for updating the read status of a mailbox item.
   */
  public final class UpdateReadStatusStatement extends t_2 {

    protected UpdateReadStatusStatement(n_2 database) {

      super(database);
    }

    @Override
    @NonNull
    public String c() {
      return "UPDATE mailbox SET thread_read_by_client = ? WHERE message_thread_id = ?";
    }
  }
}
