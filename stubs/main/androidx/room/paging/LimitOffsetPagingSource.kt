// Stand-in for room-paging's LimitOffsetPagingSource (the package registry serves no room-paging): only what the app's
// DAOs use. It pages a Room query by binding LIMIT and OFFSET as parameters, and invalidates itself when one of its
// tables changes.
package androidx.room.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addWeakObserver(observer)
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    /**
     * Every load type reads loadSize rows starting at the key, and the count runs outside any
     * transaction. room-paging's version counts and reads a first load in one transaction and, for
     * a prepend, reads the rows just before the key.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> = withContext(Dispatchers.IO) {
        val offset = params.key ?: 0
        val count = db.query(wrapped("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )")).use {
            if (it.moveToFirst()) it.getInt(0) else 0
        }
        val page = wrapped("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", params.loadSize.toLong(), offset.toLong())
        val rows = db.query(page).use { convertRows(it) }
        val next = offset + rows.size
        LoadResult.Page(
            data = rows,
            prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
            nextKey = if (next >= count) null else next,
            itemsBefore = offset,
            itemsAfter = maxOf(0, count - next)
        )
    }

    private fun wrapped(sql: String, vararg extra: Long): RoomSQLiteQuery =
        RoomSQLiteQuery.acquire(sql, sourceQuery.argCount + extra.size).apply {
            copyArgumentsFrom(sourceQuery)
            extra.forEachIndexed { i, value -> bindLong(sourceQuery.argCount + i + 1, value) }
        }
}
