package data.watchlist;

import app.dispatch.n_2;
import app.dispatch.t_2;

import androidx.annotation.NonNull;

/**
 * Deletes every row of watchlist_remote_keys and takes no arguments to bind.
 */
public final class DeleteAllWatchlistRemoteKeysQuery extends t_2 {
    protected DeleteAllWatchlistRemoteKeysQuery(n_2 database) {
        super(database);
    }

    @NonNull
    @Override
    public final String c() {
        final String _query;
        _query = "DELETE FROM watchlist_remote_keys";
        return _query;
    }
}
