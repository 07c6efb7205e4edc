package data.watchlist;

import app.dispatch.n_2;
import app.dispatch.r_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;

import watchlist.WatchlistPageKeyEntity;

/**
 * Reads and writes the next-page key for each watchlist in watchlist_remote_keys.
 */
public final class WatchlistRemoteKeysDaoImpl implements TransferDataSource {
    public final n_2 database;

    public final WatchlistRemoteKeyInsertAdapter insertAdapter;

    public WatchlistRemoteKeysDaoImpl(@NonNull final n_2 database) {
        this.database = database;
        this.insertAdapter = new WatchlistRemoteKeyInsertAdapter(database);
        // The delete-all statement is created but not kept
        new DeleteAllWatchlistRemoteKeysQuery(database);
    }

    @Override
    public Object fetchTransfer(String listId, pm.c_2<? super WatchlistPageKeyEntity> p) {
        TreeMap<Integer, r_2> trackedQueryPool = r_2.j;
        final r_2 _statement = r_2.a_2.a(1, "SELECT * FROM watchlist_remote_keys WHERE watchlist_id = ?");

        int _argIndex = 1;
        _statement.o(_argIndex, listId);

        // The cancellation signal is passed to a5.e_2.p together with the callable.
        CancellationSignal cs = new CancellationSignal();
        final Callable<WatchlistPageKeyEntity> _callable = new Callable<WatchlistPageKeyEntity>() {
            @Override
            public WatchlistPageKeyEntity call() {
                final n_2 _db = database;
                final Cursor _cursor = e5.b_2.b(_db, _statement);

                try {
                    int _cursorIndexOfIdString = e5.a_2.a(_cursor, "watchlist_id");
                    final int _cursorIndexOfNextPageKey = e5.a_2.a(_cursor, "next_page");
                    final WatchlistPageKeyEntity _result;

                    // Only the first row is read. No matching row gives a null result, and a NULL
                    // next_page gives an entity with a null next key.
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
                    // The cursor is closed and the statement's f() is called on every path,
                    // including when reading throws.
                    _cursor.close();
                    _statement.f();
                }
            }
        };

        return a5.e_2.p(database, cs, _callable, p);
    }

    @Override
    public Object storeTransfer(final WatchlistPageKeyEntity entity,
            final pm.c_2<? super Unit> p) {
        return a5.e_2.q(database, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() {
                // The insert runs between h() and q(), and v() is reached only after it returns.
                database.h();
                try {
                    insertAdapter.f(entity);
                    database.v();
                    return Unit.INSTANCE;
                } finally {
                    database.q();
                }
            }
        }, p);
    }
}
