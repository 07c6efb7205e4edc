/*
 * Stores and loads the paging key for each watchlist in the watchlist_remote_keys table.
 * fetchTransfer reads the key for one watchlist outside a transaction, and storeTransfer writes
 * one through WatchlistRemoteKeyInsertAdapter inside a transaction. Both run their Callable
 * through CoroutinesRoom.execute, so callers suspend until the work finishes.
 */
package data.watchlist;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;

import watchlist.WatchlistPageKeyEntity;

public final class WatchlistRemoteKeysDaoImpl implements TransferDataSource {
    public final RoomDatabase database;

    public final WatchlistRemoteKeyInsertAdapter insertAdapter;

    public WatchlistRemoteKeysDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new WatchlistRemoteKeyInsertAdapter(database);
        // The delete-all statement is created but not kept
        new DeleteAllWatchlistRemoteKeysQuery(database);
    }

    @Override
    public Object fetchTransfer(String listId, kotlin.coroutines.Continuation<? super WatchlistPageKeyEntity> p) {
        TreeMap<Integer, RoomSQLiteQuery> trackedQueryPool = RoomSQLiteQuery.queryPool;
        // Takes a pooled query with one argument slot; the callable returns it to the pool in its
        // finally block after reading.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM watchlist_remote_keys WHERE watchlist_id = ?", 1);

        int _argIndex = 1;
        _statement.bindString(_argIndex, listId);

        // The signal goes to CoroutinesRoom.execute so the running query can be cancelled along
        // with the calling coroutine.
        CancellationSignal cs = new CancellationSignal();
        final Callable<WatchlistPageKeyEntity> _callable = new Callable<WatchlistPageKeyEntity>() {
            @Override
            public WatchlistPageKeyEntity call() {
                final RoomDatabase _db = database;
                final Cursor _cursor = androidx.room.util.DBUtil.query(_db, _statement, false, null);

                try {
                    int _cursorIndexOfIdString = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "watchlist_id");
                    final int _cursorIndexOfNextPageKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "next_page");
                    final WatchlistPageKeyEntity _result;

                    // Only the first row is read; with no row for the watchlist the result is
                    // null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpIdString;
                        _tmpIdString = _cursor.getString(_cursorIndexOfIdString);
                        final String _tmpNextKey;
                        if (_cursor.isNull(_cursorIndexOfNextPageKey)) {
                            _tmpNextKey = null;
                        } else {
                            _tmpNextKey = _cursor.getString(_cursorIndexOfNextPageKey);
                        }

                        _result = new WatchlistPageKeyEntity(_tmpIdString, _tmpNextKey);
                    } else {
                        _result = null;
                    }

                    return _result;
                } finally {
                    // Closing the cursor and releasing the statement happen on every path,
                    // including a failing column lookup.
                    _cursor.close();
                    _statement.release();
                }
            }
        };

        // false runs the read without opening a transaction.
        return androidx.room.CoroutinesRoom.execute(database, false, cs, _callable, p);
    }

    @Override
    public Object storeTransfer(final WatchlistPageKeyEntity entity,
            final kotlin.coroutines.Continuation<? super Unit> p) {
        // true makes Room run the callable on its transaction executor; the explicit begin,
        // success and end calls inside commit the insert only if it does not throw.
        return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, p);
    }
}
