package data.watchlist;

import app.dispatch.n_2;
import app.dispatch.r_2;

import androidx.activity.a0_2;
import androidx.annotation.NonNull;

import app.model.QuoteDelay;
import app.util.ComposeUtils;
import app.util.WatchlistTypeHolder;

import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Data access for the watchlist table: list and single inserts, price-only updates, a query per
 * watchlist, and deletes by watchlist or by product. Each write is handed to a5.e_2.q together
 * with the caller's p.
 */
public final class WatchlistDaoImpl implements WatchlistDao {
    public final n_2 database;

    public final a5.h_2 insertAdapter;

    public final a5.h_2 updateAdapter;

    public final DeleteWatchlistQuery deleteByWatchlistQuery;

    public final DeleteWatchlistProductQuery deleteByProductQuery;

    public final a0_2 instantConverter = new a0_2();
    public final ComposeUtils priceTypeConverter = new ComposeUtils();
    /**
     * Stays null until getTradableConverter finds a value, so read it only through that method.
     */
    public WatchlistTypeHolder tradableConverter;

    public WatchlistDaoImpl(@NonNull final n_2 database) {
        this.database = database;
        this.insertAdapter = new a5.h_2(database, 1) {
            @NonNull
            @Override
            public final String c() {
                // nullif(?, 0) binds an id of 0 as NULL, and any other id is written as given. OR
                // REPLACE overwrites a row that conflicts on a key instead of failing the insert.
                return "INSERT OR REPLACE INTO `watchlist` (`_id`,`watchlist_id`,`watchlist_product_id`,`asset_class`,`watchlist_product_name`,`watchlist_product_symbol`,`watchlist_product_currency_code`,`watchlist_product_sector`,`watchlist_product_exchange`,`watchlist_product_min_price_plan`,`watchlist_product_tradable`,`watchlist_product_price_currency_code`,`watchlist_product_price_time_stamp`,`watchlist_product_price_buy`,`watchlist_product_price_sell`,`watchlist_product_price_mid`,`watchlist_product_price_open`,`watchlist_product_price_change_amount`,`watchlist_product_price_change_percent`,`watchlist_product_price_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void e(@NonNull final h5.f_2 stmt, @NonNull final Object o) {
                final WatchlistEntity entity = (WatchlistEntity) o;
                // The binding order must match the column list: 1 is _id, 11 is the tradable JSON,
                // 13 is the timestamp long and 20 is the price type name.
                stmt.L(1, entity.id);
                stmt.o(2, entity.watchlistId);
                stmt.o(3, entity.product.id);
                stmt.o(4, entity.product.assetClass);
                stmt.o(5, entity.product.name);
                stmt.o(6, entity.product.tickerSymbol);
                stmt.o(7, entity.product.currencyCode);
                stmt.o(8, entity.product.sector);
                stmt.o(9, entity.product.exchange);
                stmt.o(10, entity.product.minPricePlanTier);
                final WatchlistTypeHolder converter = getTradableConverter(WatchlistDaoImpl.this);
                final String _tmp;
                // A null tradable list is stored as SQL NULL rather than as JSON text.
                if (entity.product.tradable == null) {
                    _tmp = null;
                } else {
                    _tmp = converter.moshi.b(converter.tradableListType).e(entity.product.tradable);
                }
                if (_tmp == null) {
                    stmt.l0(11);
                } else {
                    stmt.o(11, _tmp);
                }
                stmt.o(12, entity.price.currencyCode);
                stmt.L(13, entity.price.timestamp.P());
                stmt.o(14, entity.price.buy);
                stmt.o(15, entity.price.sell);
                stmt.o(16, entity.price.mid);
                if (entity.price.open == null) {
                    stmt.l0(17);
                } else {
                    stmt.o(17, entity.price.open);
                }
                if (entity.price.priceChangeAmount == null) {
                    stmt.l0(18);
                } else {
                    stmt.o(18, entity.price.priceChangeAmount);
                }
                if (entity.price.priceChangePercent == null) {
                    stmt.l0(19);
                } else {
                    stmt.o(19, entity.price.priceChangePercent);
                }
                // A missing price type is stored as delayed
                final QuoteDelay _tmp_2 = entity.price.priceType;
                stmt.o(20, (_tmp_2 != null ? _tmp_2 : QuoteDelay.DELAYED).name());
            }
        };
        this.updateAdapter = new a5.h_2(database, 0) {
            @NonNull
            @Override
            public final String c() {
                // Only _id and the price columns are set, so watchlist_id and the product columns
                // keep their stored values. OR ABORT makes a constraint violation throw out of the
                // statement.
                return "UPDATE OR ABORT `watchlist` SET `_id` = ?,`watchlist_product_price_currency_code` = ?,`watchlist_product_price_time_stamp` = ?,`watchlist_product_price_buy` = ?,`watchlist_product_price_sell` = ?,`watchlist_product_price_mid` = ?,`watchlist_product_price_open` = ?,`watchlist_product_price_change_amount` = ?,`watchlist_product_price_change_percent` = ?,`watchlist_product_price_type` = ? WHERE `_id` = ?";
            }

            @Override
            public final void e(@NonNull final h5.f_2 stmt, @NonNull final Object o) {
                final WatchlistEntity.UpdateProductPriceEntity entity = (WatchlistEntity.UpdateProductPriceEntity) o;
                // Parameters 1 and 11 both take entity.id. The row is found by its own id, and _id
                // is rewritten with the same value.
                stmt.L(1, entity.id);
                stmt.o(2, entity.price.currencyCode);
                stmt.L(3, entity.price.timestamp.P());
                stmt.o(4, entity.price.buy);
                stmt.o(5, entity.price.sell);
                stmt.o(6, entity.price.mid);
                if (entity.price.open == null) {
                    stmt.l0(7);
                } else {
                    stmt.o(7, entity.price.open);
                }
                if (entity.price.priceChangeAmount == null) {
                    stmt.l0(8);
                } else {
                    stmt.o(8, entity.price.priceChangeAmount);
                }
                if (entity.price.priceChangePercent == null) {
                    stmt.l0(9);
                } else {
                    stmt.o(9, entity.price.priceChangePercent);
                }
                final String _tmp_1;
                // These are the same strings name() gives on insert, which is the form
                // WatchlistQuery parses with valueOf.
                switch (entity.price.priceType) {
                    case LIVE:
                        _tmp_1 = "LIVE";
                        break;
                    case DELAYED:
                        _tmp_1 = "DELAYED";
                        break;
                    default:
                        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + entity.price.priceType);
                }
                stmt.o(10, _tmp_1);
                stmt.L(11, entity.id);
            }
        };
        this.deleteByWatchlistQuery = new DeleteWatchlistQuery(database);
        this.deleteByProductQuery = new DeleteWatchlistProductQuery(database);
    }

    // Fetches the tradable converter from the database on first use
    public static WatchlistTypeHolder getTradableConverter(WatchlistDaoImpl dao) {
        final WatchlistTypeHolder converter;
        // Locking on the dao makes concurrent first calls share one instance. If the lookup
        // returns null, the field stays null and the next call looks again.
        synchronized(dao) {
            if(dao.tradableConverter == null) {
                dao.tradableConverter = (WatchlistTypeHolder) dao.database.l_3.get(WatchlistTypeHolder.class);
            }
            converter = dao.tradableConverter;
        }
        return converter;
    }

    /**
     * Every entity goes through the insert adapter, so conflicting rows are overwritten and rows
     * absent from the list stay as they are.
     */
    @Override
    public Object replaceAll(final ArrayList list, final pm.c_2<? super Unit> p) {
        return a5.e_2.q(database,
                new InsertWatchlistListCallable(this, list), p);
    }

    @Override
    public Object insert(final WatchlistEntity data, final pm.c_2<? super Unit> p) {
        return a5.e_2.q(database,
                new InsertWatchlistCallable(this, data), p);
    }

    @Override
    public WatchlistQuery observe(String watchlistId) {
        TreeMap<Integer, r_2> trackedQueryPool = r_2.j;
        // The single placeholder takes watchlistId, and rows come back sorted by product name in
        // ascending order.
        final r_2 _statement = r_2.a_2.a(1, "SELECT * FROM watchlist WHERE watchlist_id = ? ORDER BY watchlist_product_name ASC");
        int _argIndex = 1;
        _statement.o(_argIndex, watchlistId);
        // Only the watchlist table is passed on with the query, matching the one table the SQL
        // reads.
        final String[] _tables = new String[] {"watchlist"};
        return new WatchlistQuery(this, _statement, database, _tables);
    }

    @Override
    public Object delete(final String watchlistId, final pm.c_2<? super Unit> p) {
        final Callable<Unit> _callable = new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() {
                // Removes every row that belongs to the given watchlist.
                final h5.f_2 _stmt = deleteByWatchlistQuery.a();
                final n_2 _db = database;
                int _argIndex = 1;
                _stmt.o(_argIndex, watchlistId);
                try {
                    // v() is reached only after s() returns. The statement is released in the
                    // outer finally even when executing it throws.
                    _db.h();
                    try {
                        _stmt.s();
                        _db.v();
                        return Unit.INSTANCE;
                    } finally {
                        _db.q();
                    }
                } finally {
                    deleteByWatchlistQuery.d(_stmt);
                }
            }
        };
        return a5.e_2.q(database, _callable, p);
    }

    /**
     * Each element is an UpdateProductPriceEntity, and only the price columns of the rows with
     * matching _id change.
     */
    @Override
    public Object updateOrder(final ArrayList list,
            final pm.c_2<? super Unit> p) {
        return a5.e_2.q(database,
                new UpdateWatchlistListCallable(this, list), p);
    }

    @Override
    public Object rename(final String productId, final String watchlistId,
            final pm.c_2<? super Unit> p) {
        final Callable<Unit> _callable = new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() {
                // Removes only the rows that match both ids. Binding follows the SQL order, with
                // the product id first.
                final h5.f_2 _stmt = deleteByProductQuery.a();
                final n_2 _db = database;
                int _argIndex = 1;
                _stmt.o(_argIndex, productId);
                _argIndex = 2;
                _stmt.o(_argIndex, watchlistId);
                try {
                    _db.h();
                    try {
                        _stmt.s();
                        _db.v();
                        return Unit.INSTANCE;
                    } finally {
                        _db.q();
                    }
                } finally {
                    deleteByProductQuery.d(_stmt);
                }
            }
        };
        return a5.e_2.q(database, _callable, p);
    }
}
