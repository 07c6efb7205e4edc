package watchlist

/**
 * Pairs a watchlist with its next page key; nextPage is nullable.
 */
data class WatchlistPageKeyEntity(
    val watchlistId: String,
    val nextPage: String?,
)
