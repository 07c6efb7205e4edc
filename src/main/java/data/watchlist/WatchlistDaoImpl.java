/*
 * Maps watchlist rows between WatchlistEntity objects and SQLite through Room: prepared adapters
 * write whole rows or price-only updates, shared statements delete by watchlist or by product, and
 * observe returns a paging source that reads rows back. Each write runs as a Callable through
 * CoroutinesRoom.execute inside a transaction, so callers suspend until it commits or rolls back.
 * The tradable converter is fetched lazily and shared with WatchlistQuery, which reverses the
 * encodings used here: JSON for the tradable list, milliseconds for the timestamp and enum names
 * for the price type.
 */
package data.watchlist;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.util.ChartDateConverter;
import androidx.annotation.NonNull;

import app.model.QuoteDelay;
import app.util.QuoteDelayConverter;
import app.util.WatchlistTypeHolder;

import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class WatchlistDaoImpl implements WatchlistDao {
    public final RoomDatabase database;

    /**
     * Shared insert statement; InsertWatchlistCallable and InsertWatchlistListCallable use it for
     * single and batch writes.
     */
    public final androidx.room.EntityInsertionAdapter insertAdapter;

    /**
     * Shared price-update statement used by UpdateWatchlistListCallable; it touches only _id and
     * the price columns.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter updateAdapter;

    public final DeleteWatchlistQuery deleteByWatchlistQuery;

    public final DeleteWatchlistProductQuery deleteByProductQuery;

    public final ChartDateConverter instantConverter = new ChartDateConverter();
    public final QuoteDelayConverter priceTypeConverter = new QuoteDelayConverter();
    /**
     * Null until getTradableConverter first runs; read and written only under the lock on this
     * DAO.
     */
    public WatchlistTypeHolder tradableConverter;

    public WatchlistDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter(database) {
            @NonNull
            @Override
            public final String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is written with
                // a NULL _id while one with id 7 keeps 7; OR REPLACE overwrites a row that clashes
                // on a unique key instead of failing.
                return "INSERT OR REPLACE INTO `watchlist` (`_id`,`watchlist_id`,`watchlist_product_id`,`asset_class`,`watchlist_product_name`,`watchlist_product_symbol`,`watchlist_product_currency_code`,`watchlist_product_sector`,`watchlist_product_exchange`,`watchlist_product_min_price_plan`,`watchlist_product_tradable`,`watchlist_product_price_currency_code`,`watchlist_product_price_time_stamp`,`watchlist_product_price_buy`,`watchlist_product_price_sell`,`watchlist_product_price_mid`,`watchlist_product_price_open`,`watchlist_product_price_change_amount`,`watchlist_product_price_change_percent`,`watchlist_product_price_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binding positions 1 to 20 follow the column order in the INSERT above, so a column
            // added there must be bound at the matching index here.
            @Override
            public final void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement stmt, @NonNull final Object o) {
                final WatchlistEntity entity = (WatchlistEntity) o;
                stmt.bindLong(1, entity.id);
                stmt.bindString(2, entity.watchlistId);
                stmt.bindString(3, entity.product.id);
                stmt.bindString(4, entity.product.assetClass);
                stmt.bindString(5, entity.product.name);
                stmt.bindString(6, entity.product.tickerSymbol);
                stmt.bindString(7, entity.product.currencyCode);
                stmt.bindString(8, entity.product.sector);
                stmt.bindString(9, entity.product.exchange);
                stmt.bindString(10, entity.product.minPricePlanTier);
                // The converter is fetched from the database on the first bind and reused for
                // every later row.
                final WatchlistTypeHolder converter = getTradableConverter(WatchlistDaoImpl.this);
                final String _tmp;
                if (entity.product.tradable == null) {
                    _tmp = null;
                } else {
                    // The tradable list is stored as JSON text built with the converter's Moshi
                    // adapter for tradableListType; WatchlistQuery decodes it back and turns a
                    // NULL column into an empty list.
                    _tmp = converter.moshi.adapter(converter.tradableListType).toJson(entity.product.tradable);
                }
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                stmt.bindString(12, entity.price.currencyCode);
                // The timestamp is stored as the milliseconds from getMillis, which WatchlistQuery
                // wraps back into a ChartDate.
                stmt.bindLong(13, entity.price.timestamp.getMillis());
                stmt.bindString(14, entity.price.buy);
                stmt.bindString(15, entity.price.sell);
                stmt.bindString(16, entity.price.mid);
                if (entity.price.open == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.price.open);
                }
                if (entity.price.priceChangeAmount == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, entity.price.priceChangeAmount);
                }
                if (entity.price.priceChangePercent == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, entity.price.priceChangePercent);
                }
                // A missing price type is stored as delayed
                final QuoteDelay _tmp_2 = entity.price.priceType;
                // The enum name is stored, so LIVE is written as the text LIVE and read back with
                // valueOf.
                stmt.bindString(20, (_tmp_2 != null ? _tmp_2 : QuoteDelay.DELAYED).name());
            }
        };
        this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter(database) {
            @NonNull
            @Override
            public final String createQuery() {
                // Only _id and the price columns are set, leaving the product columns as they are;
                // OR ABORT stops the statement on a constraint clash and undoes its change.
                return "UPDATE OR ABORT `watchlist` SET `_id` = ?,`watchlist_product_price_currency_code` = ?,`watchlist_product_price_time_stamp` = ?,`watchlist_product_price_buy` = ?,`watchlist_product_price_sell` = ?,`watchlist_product_price_mid` = ?,`watchlist_product_price_open` = ?,`watchlist_product_price_change_amount` = ?,`watchlist_product_price_change_percent` = ?,`watchlist_product_price_type` = ? WHERE `_id` = ?";
            }

            @Override
            public final void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement stmt, @NonNull final Object o) {
                final WatchlistEntity.UpdateProductPriceEntity entity = (WatchlistEntity.UpdateProductPriceEntity) o;
                // The id is bound twice, at 1 as the new _id value and at 11 for the WHERE clause,
                // so the key itself never changes.
                stmt.bindLong(1, entity.id);
                stmt.bindString(2, entity.price.currencyCode);
                stmt.bindLong(3, entity.price.timestamp.getMillis());
                stmt.bindString(4, entity.price.buy);
                stmt.bindString(5, entity.price.sell);
                stmt.bindString(6, entity.price.mid);
                if (entity.price.open == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.price.open);
                }
                if (entity.price.priceChangeAmount == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.price.priceChangeAmount);
                }
                if (entity.price.priceChangePercent == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.price.priceChangePercent);
                }
                final String _tmp_1;
                // Only LIVE and DELAYED map to text; any other constant reaches the default and
                // throws, and a null price type makes the switch throw NullPointerException.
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
                stmt.bindString(10, _tmp_1);
                stmt.bindLong(11, entity.id);
            }
        };
        // Both delete statements are kept for the lifetime of the DAO and acquired and released by
        // the two delete methods on each call.
        this.deleteByWatchlistQuery = new DeleteWatchlistQuery(database);
        this.deleteByProductQuery = new DeleteWatchlistProductQuery(database);
    }

    // Fetches the tradable converter from the database on first use
    public static WatchlistTypeHolder getTradableConverter(WatchlistDaoImpl dao) {
        final WatchlistTypeHolder converter;
        // Locking on the DAO makes concurrent callers, such as the insert binder and
        // WatchlistQuery row reads, fetch the converter only once and all see the same instance.
        synchronized(dao) {
            if(dao.tradableConverter == null) {
                dao.tradableConverter = (WatchlistTypeHolder) dao.database.getTypeConverter(WatchlistTypeHolder.class);
            }
            converter = dao.tradableConverter;
        }
        return converter;
    }

    /**
     * Existing rows are not cleared first: each entity is written through INSERT OR REPLACE in one
     * transaction, and rows absent from the list remain.
     */
    @Override
    public Object replaceAll(final List<WatchlistEntity> list, final kotlin.coroutines.Continuation<? super Unit> p) {
        // The Continuation argument and Object return follow the Kotlin suspend convention; true
        // makes Room run the callable on its transaction executor and resume the caller once it
        // finishes.
        return androidx.room.CoroutinesRoom.execute(database, true,
                new InsertWatchlistListCallable(this, list), p);
    }

    @Override
    public Object insert(final WatchlistEntity data, final kotlin.coroutines.Continuation<? super Unit> p) {
        return androidx.room.CoroutinesRoom.execute(database, true,
                new InsertWatchlistCallable(this, data), p);
    }

    /**
     * Returns a paging source rather than running the query now; rows come back ordered by product
     * name, and listing the watchlist table lets Room invalidate the source when that table
     * changes.
     */
    @Override
    public WatchlistQuery observe(String watchlistId) {
        TreeMap<Integer, RoomSQLiteQuery> trackedQueryPool = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM watchlist WHERE watchlist_id = ? ORDER BY watchlist_product_name ASC", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, watchlistId);
        final String[] _tables = new String[] {"watchlist"};
        return new WatchlistQuery(this, _statement, database, _tables);
    }

    @Override
    public Object delete(final String watchlistId, final kotlin.coroutines.Continuation<? super Unit> p) {
        // The shared delete statement is bound before the transaction starts and released in the
        // outer finally, so it goes back for reuse whether the delete commits or throws.
        final Callable<Unit> _callable = new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() {
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByWatchlistQuery.acquire();
                final RoomDatabase _db = database;
                int _argIndex = 1;
                _stmt.bindString(_argIndex, watchlistId);
                try {
                    _db.beginTransaction();
                    try {
                        // Every row with the given watchlist id is removed; an id with no rows
                        // deletes nothing and still commits.
                        _stmt.executeUpdateDelete();
                        _db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        _db.endTransaction();
                    }
                } finally {
                    deleteByWatchlistQuery.release(_stmt);
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(database, true, _callable, p);
    }

    @Override
    public Object update(final List<WatchlistEntity.UpdateProductPriceEntity> list,
            final kotlin.coroutines.Continuation<? super Unit> p) {
        return androidx.room.CoroutinesRoom.execute(database, true,
                new UpdateWatchlistListCallable(this, list), p);
    }

    @Override
    public Object delete(final String productId, final String watchlistId,
            final kotlin.coroutines.Continuation<? super Unit> p) {
        final Callable<Unit> _callable = new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() {
                final androidx.sqlite.db.SupportSQLiteStatement _stmt = deleteByProductQuery.acquire();
                final RoomDatabase _db = database;
                int _argIndex = 1;
                // Binding order follows the SQL, product id at 1 and watchlist id at 2; swapping
                // them would delete the wrong rows or none.
                _stmt.bindString(_argIndex, productId);
                _argIndex = 2;
                _stmt.bindString(_argIndex, watchlistId);
                try {
                    _db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        _db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        _db.endTransaction();
                    }
                } finally {
                    deleteByProductQuery.release(_stmt);
                }
            }
        };
        return androidx.room.CoroutinesRoom.execute(database, true, _callable, p);
    }
}
