package data.watchlist

import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity

/**
 * The suspend functions must be called from a coroutine; observe is not suspending.
 */
interface WatchlistDao {
    suspend fun insert(watchlist: WatchlistEntity)

    suspend fun delete(watchlistId: String)

    suspend fun rename(watchlistId: String, newName: String)

    suspend fun insertOrIgnore(watchlists: ArrayList<WatchlistEntity>)

    suspend fun updateOrReplace(watchlists: ArrayList<WatchlistEntity>)

    fun observe(watchlistId: String): WatchlistQuery
}
