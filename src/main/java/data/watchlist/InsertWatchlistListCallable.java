/*
 * Writes a list of watchlist entities in one transaction, so either all rows are stored or, if one
 * insert throws, none are; WatchlistDaoImpl submits it through Room's coroutine executor.
 */
package data.watchlist;

import androidx.room.RoomDatabase;

import androidx.annotation.NonNull;

import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertWatchlistListCallable implements Callable<Unit> {
    
    public final WatchlistDaoImpl watchlistDao;
    public final List<WatchlistEntity> entities;

    public InsertWatchlistListCallable(WatchlistDaoImpl watchlistDao, List entities) {
        this.watchlistDao = watchlistDao;
        this.entities = entities;
    }

    @NonNull
    @Override
    public Unit call() {
        final RoomDatabase _db = watchlistDao.database;
        _db.beginTransaction();
        try {
            // The insert adapter binds and runs its statement once per entity; an empty list
            // inserts nothing and still commits.
            watchlistDao.insertAdapter.insert(entities);
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction();
        }
    }
}
