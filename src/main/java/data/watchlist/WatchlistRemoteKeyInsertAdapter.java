package data.watchlist;

import app.dispatch.n_2;

import androidx.annotation.NonNull;

import watchlist.WatchlistPageKeyEntity;

/**
 * Binds watchlist_id and next_page. A null next page is stored as SQL NULL, which fetchTransfer
 * reads back as null, and OR REPLACE overwrites a conflicting row.
 */
public final class WatchlistRemoteKeyInsertAdapter extends a5.h_2 {
    public WatchlistRemoteKeyInsertAdapter(n_2 database) {
        super(database, 1);
    }

    @Override
    @NonNull
    public final String c() {
        return "INSERT OR REPLACE INTO `watchlist_remote_keys` (`watchlist_id`,`next_page`) VALUES (?,?)";
    }

    @Override
    public final void e(@NonNull final h5.f_2 stmt,
            @NonNull final Object o) {
        final WatchlistPageKeyEntity entity = (WatchlistPageKeyEntity) o;
        stmt.o(1, entity.watchlistId);

        if (entity.nextPage == null) {
            stmt.l0(2);
        } else {
            stmt.o(2, entity.nextPage);
        }
    }
}
