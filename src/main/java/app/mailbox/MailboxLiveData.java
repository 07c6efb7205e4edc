/*
 * Paging source over the mailbox query that turns each loaded cursor page into MailboxThread
 * objects. Room's limit-offset paging runs the query given by the DAO and calls convertRows for
 * every page it loads. The column names read here must match the ones the DAO's insert writes. The
 * string-to-type mapping must stay the inverse of mailboxTypeToString.
 */
package app.mailbox;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.annotation.NonNull;

import androidx.room.util.CursorUtil;
import entity.MailboxThread;
import messages.MailboxType;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Turns rows of the mailbox query into {@link MailboxThread} items.
 */
public final class MailboxLiveData extends androidx.room.paging.LimitOffsetPagingSource<MailboxThread> {
  public final MailboxDaoImpl owner;

  public MailboxLiveData(MailboxDaoImpl dao, RoomSQLiteQuery query, RoomDatabase db, String... tableNames) {
    super(query, db, tableNames);
    this.owner = dao;
  }

  @Override
  @NonNull
  public ArrayList convertRows(@NonNull Cursor cursor) {
    // Column indices are looked up once per page rather than once per row; a missing column throws
    // IllegalArgumentException before any row is read.
    int colId = CursorUtil.getColumnIndexOrThrow(cursor, "message_thread_id");
    int colType = CursorUtil.getColumnIndexOrThrow(cursor, "mailbox_type");
    int colBody = CursorUtil.getColumnIndexOrThrow(cursor, "message_thread_body");
    int colCustomerId = CursorUtil.getColumnIndexOrThrow(cursor, "thread_customer_id");
    int colHasAttachment = CursorUtil.getColumnIndexOrThrow(cursor, "thread_has_attachment");
    int colHeader = CursorUtil.getColumnIndexOrThrow(cursor, "thread_message_header");
    int colStatus = CursorUtil.getColumnIndexOrThrow(cursor, "thread_message_status");
    int colMsgCount = CursorUtil.getColumnIndexOrThrow(cursor, "thread_number_of_messages");
    int colRead = CursorUtil.getColumnIndexOrThrow(cursor, "thread_read_by_client");
    int colTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "thread_timestamp");
    int colTopic = CursorUtil.getColumnIndexOrThrow(cursor, "thread_topic");

    // The cursor's row count only sizes the list up front; rows are read from the cursor's current
    // position until moveToNext returns false.
    ArrayList items = new ArrayList(cursor.getCount());
    while (cursor.moveToNext()) {
      int threadId = cursor.getInt(colId);

      String typeString = cursor.getString(colType);
      MailboxType type;
      // Maps DB string back to enum
      switch (typeString) {
        case "INBOX":
          type = MailboxType.INBOX;
          break;
        case "SENT":
          type = MailboxType.SENT;
          break;
        default:
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + typeString);
      }

      String body = cursor.getString(colBody);
      int customerId = cursor.getInt(colCustomerId);
      // Any nonzero value counts as true, which matches the 1 or 0 the insert binds.
      boolean hasAttachment = cursor.getInt(colHasAttachment) != 0;
      String header = cursor.getString(colHeader);
      String status = cursor.getString(colStatus);
      int msgCount = cursor.getInt(colMsgCount);
      boolean isRead = cursor.getInt(colRead) != 0;

      long timestamp = cursor.getLong(colTimestamp);
      // Rebuilds the date from the stored long, the inverse of getMillis at insert time.
      chart.ChartDate chartDate = new chart.ChartDate(timestamp);
      Intrinsics.checkNotNullExpressionValue(chartDate, "ofEpochMilli(...)");

      String topic = cursor.getString(colTopic);

      items.add(new MailboxThread(threadId, type, body, customerId, hasAttachment, header, status, msgCount, isRead, chartDate, topic));
    }
    return items;
  }

}
