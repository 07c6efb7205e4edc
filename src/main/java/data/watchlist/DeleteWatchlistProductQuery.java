/*
 * Supplies a reusable Room statement that removes one product from one watchlist; callers bind the
 * product id first and the watchlist id second.
 */
package data.watchlist;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.annotation.NonNull;

public final class DeleteWatchlistProductQuery extends SharedSQLiteStatement {
    protected DeleteWatchlistProductQuery(RoomDatabase database) {
        super(database);
    }

    @NonNull
    @Override
    public final String createQuery() {
        final String _query;
        _query = "DELETE FROM watchlist WHERE watchlist_product_id = ? AND watchlist_id = ?";
        return _query;
    }
}
