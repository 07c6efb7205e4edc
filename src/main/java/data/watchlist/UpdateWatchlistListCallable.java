package data.watchlist;

import app.dispatch.n_2;

import androidx.annotation.NonNull;

import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateWatchlistListCallable implements Callable<Unit> {    
    public final WatchlistDaoImpl watchlistDao;
    public final List<WatchlistEntity.UpdateProductPriceEntity> entities;

    public UpdateWatchlistListCallable(WatchlistDaoImpl watchlistDao, ArrayList entities) {
        this.watchlistDao = watchlistDao;
        this.entities = entities;
    }

    @NonNull
    @Override
    public Unit call() {
        final n_2 _db = watchlistDao.database;
        _db.h();
        try {
            final a5.h_2 adapter = watchlistDao.updateAdapter;
            final h5.f_2 stmt = adapter.a();
            try {
                // One shared statement is bound and run for each entity
                for (Object entity : entities) {
                    // adapter.e rebinds all eleven parameters on each pass, so no value carries
                    // over from one entity to the next.
                    adapter.e(stmt, entity);
                    stmt.s();
                }
            } finally {
                // The statement is released before v(). If an update throws, the statement is
                // still released and v() is skipped.
                adapter.d(stmt);
            }
            _db.v();
            return Unit.INSTANCE;
        } finally {
            _db.q();
        }
    }
}
