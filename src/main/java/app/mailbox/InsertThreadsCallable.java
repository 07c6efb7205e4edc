/*
 * Inserts the given mailbox threads as one batch through the DAO's insertion adapter inside a
 * single transaction, and returns Unit for the coroutine caller.
 */
package app.mailbox;

import androidx.room.RoomDatabase;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Write-enabled helper to handle the Insert List logic.
 */
public final class InsertThreadsCallable implements Callable {
  public final List items;
  public final MailboxDaoImpl dao;

  public InsertThreadsCallable(MailboxDaoImpl dao, ArrayList list) {
    this.dao = dao;
    this.items = list;
  }

  @Override
  @NonNull
  public Object call() {
    RoomDatabase db = this.dao.database;
    db.beginTransaction();
    try {
      // This performs the Batch Insert
      this.dao.insertAdapter.insert((List) this.items);
      // Marking success before endTransaction commits the batch; if insert throws, this is skipped
      // and the whole batch rolls back.
      db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      db.endTransaction();
    }
  }
}
