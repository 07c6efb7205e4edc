/*
 * Holds a watchlist id together with an optional next page value.
 */
package watchlist

data class WatchlistPageKeyEntity(
    @JvmField val watchlistId: String,
    @JvmField val nextPage: String?,
)
