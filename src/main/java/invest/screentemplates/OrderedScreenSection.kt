/*
 * Pairs a ScreenSection with an integer orderId.
 */
package invest.screentemplates

import com.bralatro.mobile.android.invest.data.api.model.ScreenSection

data class OrderedScreenSection(
    val orderId: Int,
    val screenSection: ScreenSection,
)
