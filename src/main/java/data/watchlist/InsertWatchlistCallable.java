/*
 * Writes a single watchlist entity inside a database transaction, for WatchlistDaoImpl to hand to
 * Room's coroutine executor.
 */
package data.watchlist;

import androidx.room.RoomDatabase;

import androidx.annotation.NonNull;

import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertWatchlistCallable implements Callable<Unit> {    
    public final WatchlistDaoImpl watchlistDao;
    public final WatchlistEntity entity;

    public InsertWatchlistCallable(WatchlistDaoImpl watchlistDao, WatchlistEntity entity) {
        this.watchlistDao = watchlistDao;
        this.entity = entity;
    }

    @NonNull
    @Override
    public Unit call() {
        final RoomDatabase _db = watchlistDao.database;
        _db.beginTransaction();
        try {
            watchlistDao.insertAdapter.insert(entity);
            // Marking success before endTransaction is what commits the insert; if insert throws,
            // this line is skipped and the finally block rolls the transaction back.
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction();
        }
    }
}
