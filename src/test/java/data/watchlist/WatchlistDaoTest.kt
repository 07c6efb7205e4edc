/*
 * Builds an in-memory SinatraDb with the app's watchlist type converter and stores entries through
 * the DAO. It then reads one watchlist back two rows at a time through the PagingSource that
 * observe returns. An entry from another watchlist is mixed in to show that it is filtered out,
 * and a deletion shows that a fresh source no longer sees the removed product.
 */
package data.watchlist

import android.app.Application
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.json.JsonModule
import app.model.QuoteDelay
import app.util.WatchlistTypeHolder
import chart.ChartDate
import com.bralatro.mobile.android.invest.data.db.SinatraDb
import com.bralatro.mobile.android.invest.data.db.entity.watchlist.WatchlistEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The stored watchlist that the watchlist tab pages through: Room's own schema, DAO and converters. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class WatchlistDaoTest {
    /**
     * The converter is handed to Room as an instance built with the app's Json module.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), SinatraDb::class.java)
        .addTypeConverter(WatchlistTypeHolder(JsonModule.provideJson()))
        .build()
    private val dao = db.watchlistDao()

    private fun entity(watchlistId: String, id: String, name: String) = WatchlistEntity(
        watchlistId,
        WatchlistEntity.ProductEntity(id, "ETF", name, id.uppercase(), "GBP", "Tech", "LSE", "10",
            listOf(WatchlistEntity.Tradable("acc-1", "ISA"))),
        WatchlistEntity.PriceEntity("GBP", ChartDate(1_700_000_000_000), "1.10", "1.00", "1.05", null, "0.05", "5.0", QuoteDelay.LIVE)
    )

    private fun page(key: Int?) = runBlocking {
        // A Refresh with load size 2 reads two rows from the key's offset, and the cast fails the
        // test if the load gives anything but a page.
        dao.observe("w1").load(PagingSource.LoadParams.Refresh(key, 2, false)) as PagingSource.LoadResult.Page
    }

    @Test
    fun aWatchlistPagesByNameAndForgetsRemovedProducts() = runBlocking {
        // The rows are inserted out of name order and include one w2 row, so any ordering and
        // filtering must come from the query.
        dao.replaceAll(listOf(entity("w1", "p3", "Charlie"), entity("w1", "p1", "Alpha"), entity("w2", "p9", "Aardvark"), entity("w1", "p2", "Bravo")))

        val first = page(null)
        assertEquals(listOf("Alpha", "Bravo"), first.data.map { it.product.name })
        assertEquals(listOf(WatchlistEntity.Tradable("acc-1", "ISA")), first.data[0].product.tradable)
        assertEquals(ChartDate(1_700_000_000_000), first.data[0].price.timestamp)
        // Watchlist w1 has three rows at two per page, so the second page holds only Charlie and
        // has no next key.
        val second = page(first.nextKey)
        assertEquals(listOf("Charlie"), second.data.map { it.product.name })
        assertNull(second.nextKey)

        // The arguments are the product id, then the watchlist id. page(null) calls observe again,
        // so the read after the deletion uses a new source.
        dao.delete("p1", "w1")
        assertEquals(listOf("Bravo", "Charlie"), page(null).data.map { it.product.name })
    }
}
