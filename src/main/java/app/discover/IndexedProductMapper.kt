/*
 * Turns an index into the GroupIdSelector result for the group at that position in items; an
 * out-of-range index throws.
 */
package app.discover

import app.discover2.DiscoverGroup
import com.bralatro.mobile.android.invest.presentation.features.discover.GroupIdSelector

class IndexedProductMapper(private val items: List<DiscoverGroup>, private val mapper: GroupIdSelector) :
    (Int) -> Any {

    override fun invoke(index: Int): Any {
        val item = items[index]

        return mapper.invoke(item)
    }
}
