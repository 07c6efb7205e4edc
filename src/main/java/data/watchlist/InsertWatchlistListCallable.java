package data.watchlist;

import app.dispatch.n_2;

import androidx.annotation.NonNull;

import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertWatchlistListCallable implements Callable<Unit> {
    
    public final WatchlistDaoImpl watchlistDao;
    public final List<WatchlistEntity> entities;

    public InsertWatchlistListCallable(WatchlistDaoImpl watchlistDao, ArrayList entities) {
        this.watchlistDao = watchlistDao;
        this.entities = entities;
    }

    @NonNull
    @Override
    public Unit call() {
        final n_2 _db = watchlistDao.database;
        // All inserts run between h() and q(), and v() is reached only after every insert returns.
        // An empty list still reaches v() with nothing written.
        _db.h();
        try {
            watchlistDao.insertAdapter.g(entities);
            _db.v();
            return Unit.INSTANCE;
        } finally {
            _db.q();
        }
    }
}
