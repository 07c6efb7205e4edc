/*
 * Gives a no-argument action that passes the item's id to the selection callback.
 */
package solredor

import com.bralatro.mobile.android.invest.data.api.model.EsgItem

class EsgItemSelectedAction(
    private val onSelected: (String) -> Unit,
    private val item: EsgItem
) : () -> Unit {
    override fun invoke() = onSelected(item.id)
}
