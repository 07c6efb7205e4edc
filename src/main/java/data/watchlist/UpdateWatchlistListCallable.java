/*
 * Applies a batch of price-only updates to watchlist rows inside one transaction, using the update
 * adapter prepared by WatchlistDaoImpl; a failure on any row rolls back the whole batch.
 */
package data.watchlist;

import androidx.room.RoomDatabase;

import androidx.annotation.NonNull;

import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateWatchlistListCallable implements Callable<Unit> {    
    public final WatchlistDaoImpl watchlistDao;
    public final List<WatchlistEntity.UpdateProductPriceEntity> entities;

    public UpdateWatchlistListCallable(WatchlistDaoImpl watchlistDao, List entities) {
        this.watchlistDao = watchlistDao;
        this.entities = entities;
    }

    @NonNull
    @Override
    public Unit call() {
        final RoomDatabase _db = watchlistDao.database;
        _db.beginTransaction();
        try {
            final androidx.room.EntityDeletionOrUpdateAdapter adapter = watchlistDao.updateAdapter;
            // The acquired statement is released in the finally block even when an update throws,
            // so the adapter's shared statement can be reused.
            final androidx.sqlite.db.SupportSQLiteStatement stmt = adapter.acquire();
            try {
                // One shared statement is bound and run for each entity
                for (Object entity : entities) {
                    // Each handle call binds the entity's id and price fields and runs the UPDATE;
                    // an id that matches no row leaves the table unchanged.
                    adapter.handle(entity);
                }
            } finally {
                adapter.release(stmt);
            }
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction();
        }
    }
}
