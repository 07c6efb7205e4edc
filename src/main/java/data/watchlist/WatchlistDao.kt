/*
 * Declares suspending writes for watchlist entities, plus a non-suspending observe that returns a
 * WatchlistQuery for one watchlist id.
 */
package data.watchlist

import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity

interface WatchlistDao {
    suspend fun insert(watchlist: WatchlistEntity)

    suspend fun delete(watchlistId: String)

    /**
     * The two delete overloads differ only in how many parameters they take.
     */
    suspend fun delete(productId: String, watchlistId: String)

    suspend fun replaceAll(entities: List<WatchlistEntity>)

    suspend fun update(watchlists: List<WatchlistEntity.UpdateProductPriceEntity>)

    fun observe(watchlistId: String): WatchlistQuery
}
