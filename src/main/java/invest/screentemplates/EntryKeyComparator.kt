/*
 * Orders section map entries by their key's orderId, ascending, so MapToListFlow can flatten the
 * sections in display order.
 */
package invest.screentemplates

import app.nortefen.model.WidgetIdentity
import kotlin.comparisons.compareValues

class EntryKeyComparator : Comparator<Map.Entry<OrderedScreenSection, List<WidgetIdentity>>> {
    override fun compare(
        o1: Map.Entry<OrderedScreenSection, List<WidgetIdentity>>,
        o2: Map.Entry<OrderedScreenSection, List<WidgetIdentity>>,
    ): Int {
        return compareValues(o1.key.orderId, o2.key.orderId)
    }
}
