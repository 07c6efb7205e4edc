/*
 * Paging RemoteMediator that loads a watchlist page by page from WatchlistRepository into the
 * local database. A refresh runs on every launch, prepend never loads, and append resumes from the
 * next-page key stored for this watchlist. Each load writes the key and the page's rows in one
 * transaction, clearing the watchlist first on refresh.
 */
package app.products

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import androidx.paging.RemoteMediator.MediatorResult
import androidx.room.withTransaction
import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity
import com.bralatro.mobile.android.invest.data.db.SinatraDb as SinatraDao
import watchlist.WatchlistPageKeyEntity

@OptIn(ExperimentalPagingApi::class)
class WatchlistRemoteMediator(
  private val sinatraDao: SinatraDao,
  private val repository: WatchlistRepository,
  private val watchlistId: String
) : RemoteMediator<Int, WatchlistEntity>() {

  override suspend fun initialize(): InitializeAction {
    // Forces a network refresh each time paging starts, even when rows are already stored.
    return InitializeAction.LAUNCH_INITIAL_REFRESH
  }

  override suspend fun load(
    loadType: LoadType,
    state: PagingState<Int, WatchlistEntity>
  ): MediatorResult {
    val pageToken = when (loadType) {
      LoadType.REFRESH -> null
      // Pages only grow forward, so prepend reports the end straight away.
      LoadType.PREPEND -> return MediatorResult.Success(true)
      // No stored key, or a null nextPage, means the last page was already loaded, so append stops
      // without a request.
      LoadType.APPEND -> sinatraDao.withTransaction {
        sinatraDao.watchlistRemoteKeysDao().fetchTransfer(watchlistId)
      }?.nextPage ?: return MediatorResult.Success(true)
    }

    // A failed fetch goes to Paging as an error and leaves the database untouched.
    val page = repository.watchlist(pageToken, "default").getOrElse {
      return MediatorResult.Error(it)
    }

    // A page with fewer than 25 products is the last one.
    val endOfPaginationReached =
      page.products.isEmpty() || page.products.size < 25

    sinatraDao.withTransaction {
      if (loadType == LoadType.REFRESH) {
        // Deleting in the same transaction as the insert means readers never see the emptied list
        // between the two steps.
        sinatraDao.watchlistDao().delete(watchlistId)
      }
      // Storing null on the last page makes the next append end straight away.
      sinatraDao.watchlistRemoteKeysDao().storeTransfer(
        transfer = WatchlistPageKeyEntity(
          watchlistId = watchlistId,
          nextPage = if (endOfPaginationReached) null else page.nextPage
        )
      )
      sinatraDao.watchlistDao().replaceAll(
        entities = page.products.map { product ->
          WatchlistEntity(
            watchlistId = watchlistId,
            product = WatchlistEntity.ProductEntity(
              id = product.product.id,
              assetClass = product.product.assetClass,
              name = product.product.name,
              tickerSymbol = product.product.symbol,
              currencyCode = product.product.currencyCode,
              sector = product.product.sector,
              exchange = product.product.exchange,
              minPricePlanTier = product.product.minPricePlanTier.toString(),
              tradable = product.product.tradable.map {
                WatchlistEntity.Tradable(
                  accountId = it.accountId,
                  type = it.type
                )
              }
            ),
            price = toPriceEntity(product.price)
          )
        }
      )
    }

    return MediatorResult.Success(
      endOfPaginationReached = endOfPaginationReached
    )
  }
}
