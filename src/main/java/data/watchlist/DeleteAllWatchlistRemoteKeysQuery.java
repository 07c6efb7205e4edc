/*
 * Supplies a reusable Room statement that empties the watchlist_remote_keys table; it takes no
 * arguments and removes every row at once.
 */
package data.watchlist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

public final class DeleteAllWatchlistRemoteKeysQuery extends SharedSQLiteStatement {
    protected DeleteAllWatchlistRemoteKeysQuery(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        final String _query;
        _query = "DELETE FROM watchlist_remote_keys";
        return _query;
    }
}
