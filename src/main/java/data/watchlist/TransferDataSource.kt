/*
 * Declares suspending storage, and lookup by id, of WatchlistPageKeyEntity records.
 */
package data.watchlist

import watchlist.WatchlistPageKeyEntity

interface TransferDataSource {

    suspend fun storeTransfer(transfer: WatchlistPageKeyEntity)

    suspend fun fetchTransfer(id: String): WatchlistPageKeyEntity
}
