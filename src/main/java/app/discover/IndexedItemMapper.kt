/*
 * Turns an index into the GroupNameSelector result for the group at that position in items; an
 * out-of-range index throws.
 */
package app.discover

import app.discover2.DiscoverGroup
import com.bralatro.mobile.android.invest.presentation.features.discover.GroupNameSelector

class IndexedItemMapper(private val items: List<DiscoverGroup>, private val mapper: GroupNameSelector) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]

        return mapper.invoke(item)
    }
}
