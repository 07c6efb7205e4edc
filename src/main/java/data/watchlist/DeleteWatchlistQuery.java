package data.watchlist;

import app.dispatch.n_2;
import app.dispatch.t_2;

import androidx.annotation.NonNull;

/**
 * Deletes every watchlist row whose watchlist_id equals the single bound argument.
 */
public final class DeleteWatchlistQuery extends t_2 {
    protected DeleteWatchlistQuery(n_2 database) {
        super(database);
    }

    @NonNull
    @Override
    public final String c() {
        final String _query;
        _query = "DELETE FROM watchlist WHERE watchlist_id = ?";
        return _query;
    }
}
