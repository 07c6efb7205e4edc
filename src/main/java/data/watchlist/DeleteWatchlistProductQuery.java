package data.watchlist;

import app.dispatch.n_2;
import app.dispatch.t_2;

import androidx.annotation.NonNull;

/**
 * Deletes rows matching both ids: argument 1 is the product id and argument 2 is the watchlist id.
 */
public final class DeleteWatchlistProductQuery extends t_2 {
    protected DeleteWatchlistProductQuery(n_2 database) {
        super(database);
    }

    @NonNull
    @Override
    public final String c() {
        final String _query;
        _query = "DELETE FROM watchlist WHERE watchlist_product_id = ? AND watchlist_id = ?";
        return _query;
    }
}
