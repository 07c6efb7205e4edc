package products

import androidx.paging.PagingSource
import app.products.WatchlistRepository
import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity

/** A new paging source over the stored watchlist [watchlistId] for each call. */
class WatchlistPagingSourceFactory(
    private val repository: WatchlistRepository,
    private val watchlistId: String,
) : () -> PagingSource<Int, WatchlistEntity> {
    override fun invoke(): PagingSource<Int, WatchlistEntity> = repository.db.watchlistDao().observe(watchlistId)
}
