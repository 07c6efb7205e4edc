/*
 * Turns each page of watchlist rows into WatchlistEntity objects for Paging. Room's
 * LimitOffsetPagingSource runs the query built in WatchlistDaoImpl.observe with a limit and offset
 * per page and hands each page's cursor to convertRows, which reverses the encodings of the DAO's
 * insert binder: JSON text for the tradable list, milliseconds for the timestamp and enum names
 * for the price type. The converter comes from the DAO's lazily cached holder, so both directions
 * share one instance.
 */
package data.watchlist;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import androidx.annotation.NonNull;

import app.model.QuoteDelay;
import app.util.WatchlistTypeHolder;

import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

public final class WatchlistQuery extends androidx.room.paging.LimitOffsetPagingSource<WatchlistEntity> {
    /**
     * Kept only to reach the shared tradable converter through
     * WatchlistDaoImpl.getTradableConverter.
     */
    public final WatchlistDaoImpl watchlistDao;

    /**
     * The table names tell Room which tables to watch; a change to them invalidates this source so
     * Paging loads again.
     */
    public WatchlistQuery(WatchlistDaoImpl watchlistDao, RoomSQLiteQuery query, RoomDatabase database, String... tableNames) {
        super(query, database, tableNames);
        this.watchlistDao = watchlistDao;
    }

    /**
     * Builds one entity per cursor row, in cursor order, which is ascending product name from the
     * query.
     */
    @NonNull
    @Override
    public final ArrayList convertRows(@NonNull Cursor cursor) {
        // Column positions are looked up by name once per page; getColumnIndexOrThrow throws if
        // the result lacks a column, such as one that has been renamed.
        int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        int _cursorIndexOfWatchlistId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_id");
        int _cursorIndexOfProductId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_id");
        int _cursorIndexOfAssetClass = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "asset_class");
        int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_name");
        int _cursorIndexOfTickerSymbol = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_symbol");
        int _cursorIndexOfCurrencyCode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_currency_code");
        int _cursorIndexOfSector = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_sector");
        int _cursorIndexOfExchange = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_exchange");
        int _cursorIndexOfMinPricePlanTier = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_min_price_plan");
        int _cursorIndexOfTradable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_tradable");
        int _cursorIndexOfCurrencyCode_1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_price_currency_code");
        int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_price_time_stamp");
        int _cursorIndexOfBuy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_price_buy");
        int _cursorIndexOfSell = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_price_sell");
        int _cursorIndexOfMid = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_price_mid");
        int _cursorIndexOfOpen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_price_open");
        int _cursorIndexOfPriceChangeAmount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_price_change_amount");
        int _cursorIndexOfPriceChangePercent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_price_change_percent");
        int _cursorIndexOfPriceType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watchlist_product_price_type");
        // The list is sized to the row count up front; an empty page yields an empty list.
        ArrayList entity = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = cursor.getLong(_cursorIndexOfId);
            final String _tmpWatchlistId;
            _tmpWatchlistId = cursor.getString(_cursorIndexOfWatchlistId);
            final String _tmpProductId;
            _tmpProductId = cursor.getString(_cursorIndexOfProductId);
            final String _tmpAssetClass;
            _tmpAssetClass = cursor.getString(_cursorIndexOfAssetClass);
            final String _tmpName;
            _tmpName = cursor.getString(_cursorIndexOfName);
            final String _tmpTickerSymbol;
            _tmpTickerSymbol = cursor.getString(_cursorIndexOfTickerSymbol);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = cursor.getString(_cursorIndexOfCurrencyCode);
            final String _tmpSector;
            _tmpSector = cursor.getString(_cursorIndexOfSector);
            final String _tmpExchange;
            _tmpExchange = cursor.getString(_cursorIndexOfExchange);
            final String _tmpMinPricePlanTier;
            _tmpMinPricePlanTier = cursor.getString(_cursorIndexOfMinPricePlanTier);
            final String _tmp2;
            // The tradable column holds SQL NULL when the entity's list was null at insert time.
            if (cursor.isNull(_cursorIndexOfTradable)) {
                _tmp2 = null;
            } else {
                _tmp2 = cursor.getString(_cursorIndexOfTradable);
            }
            final List _tmpTradable;
            // Fetched for every row but cached on the DAO after the first call, so only the first
            // lookup reaches the database.
            final WatchlistTypeHolder converter = WatchlistDaoImpl.getTradableConverter(this.watchlistDao);
            // A missing or blank JSON value decodes to an empty list
            if (_tmp2 == null || StringsKt.isBlank(_tmp2)) {
                _tmpTradable = CollectionsKt.emptyList();
            } else {
                // A JSON value that decodes to null also becomes an empty list, so a product built
                // here never carries a null tradable list.
                final List _tmpDecoded = converter.fromJson(_tmp2);
                _tmpTradable = _tmpDecoded != null ? _tmpDecoded : CollectionsKt.emptyList();
            }
            final WatchlistEntity.ProductEntity _tmpProduct;
            _tmpProduct = new WatchlistEntity.ProductEntity(_tmpProductId,_tmpAssetClass,_tmpName,_tmpTickerSymbol,_tmpCurrencyCode,_tmpSector,_tmpExchange,_tmpMinPricePlanTier,_tmpTradable);
            final String _tmpCurrencyCode_1;
            _tmpCurrencyCode_1 = cursor.getString(_cursorIndexOfCurrencyCode_1);
            final chart.ChartDate _tmpTimestamp;
            final long _tmp_2;
            _tmp_2 = cursor.getLong(_cursorIndexOfTimestamp);
            // The stored milliseconds are wrapped back into a ChartDate, mirroring getMillis in
            // the insert binder; a stored 0 becomes ChartDate(0).
            _tmpTimestamp = new chart.ChartDate(_tmp_2);
            final String _tmpBuy;
            _tmpBuy = cursor.getString(_cursorIndexOfBuy);
            final String _tmpSell;
            _tmpSell = cursor.getString(_cursorIndexOfSell);
            final String _tmpMid;
            _tmpMid = cursor.getString(_cursorIndexOfMid);
            final String _tmpOpen;
            // Open and the two change fields may be NULL and come back as null; the buy, sell and
            // mid columns are read without a null check.
            if (cursor.isNull(_cursorIndexOfOpen)) {
                _tmpOpen = null;
            } else {
                _tmpOpen = cursor.getString(_cursorIndexOfOpen);
            }
            final String _tmpPriceChangeAmount;
            if (cursor.isNull(_cursorIndexOfPriceChangeAmount)) {
                _tmpPriceChangeAmount = null;
            } else {
                _tmpPriceChangeAmount = cursor.getString(_cursorIndexOfPriceChangeAmount);
            }
            final String _tmpPriceChangePercent;
            if (cursor.isNull(_cursorIndexOfPriceChangePercent)) {
                _tmpPriceChangePercent = null;
            } else {
                _tmpPriceChangePercent = cursor.getString(_cursorIndexOfPriceChangePercent);
            }
            final String _tmp_5;
            // The type column is read without an isNull check; a NULL value comes back as null and
            // is handled by the check below.
            _tmp_5 = cursor.getString(_cursorIndexOfPriceType);
            final QuoteDelay _tmpPriceType;
            // A missing or blank price type falls back to delayed quotes
            if (_tmp_5 == null || StringsKt.isBlank(_tmp_5)) {
                _tmpPriceType = QuoteDelay.DELAYED;
            } else {
                // valueOf maps the stored name back to its constant, e.g. LIVE to QuoteDelay.LIVE;
                // a name matching no constant throws IllegalArgumentException.
                _tmpPriceType = QuoteDelay.valueOf(_tmp_5);
            }
            final WatchlistEntity.PriceEntity _tmpPrice;
            _tmpPrice = new WatchlistEntity.PriceEntity(_tmpCurrencyCode_1,_tmpTimestamp,_tmpBuy,_tmpSell,_tmpMid,_tmpOpen,_tmpPriceChangeAmount,_tmpPriceChangePercent,_tmpPriceType);
            final WatchlistEntity _item;
            // The _id is kept on the entity, so a later price update or re-insert can target the
            // same row.
            _item = new WatchlistEntity(_tmpId,_tmpWatchlistId,_tmpProduct,_tmpPrice);
            entity.add(_item);
        }
        return entity;
    }
}
