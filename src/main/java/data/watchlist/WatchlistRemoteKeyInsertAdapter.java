/*
 * Writes one paging key per watchlist into watchlist_remote_keys; INSERT OR REPLACE overwrites a
 * row that clashes on a unique key instead of failing.
 */
package data.watchlist;

import androidx.room.RoomDatabase;

import androidx.annotation.NonNull;

import watchlist.WatchlistPageKeyEntity;

public final class WatchlistRemoteKeyInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public WatchlistRemoteKeyInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `watchlist_remote_keys` (`watchlist_id`,`next_page`) VALUES (?,?)";
    }

    @Override
    public final void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement stmt,
            @NonNull final Object o) {
        final WatchlistPageKeyEntity entity = (WatchlistPageKeyEntity) o;
        stmt.bindString(1, entity.watchlistId);

        // A null next page is stored as SQL NULL, which the reader in WatchlistRemoteKeysDaoImpl
        // turns back into null.
        if (entity.nextPage == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.nextPage);
        }
    }
}
