/*
 * Supplies a reusable Room statement that removes every row of one watchlist, with the watchlist
 * id bound to its only placeholder.
 */
package data.watchlist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

public final class DeleteWatchlistQuery extends SharedSQLiteStatement {
    protected DeleteWatchlistQuery(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        final String _query;
        _query = "DELETE FROM watchlist WHERE watchlist_id = ?";
        return _query;
    }
}
