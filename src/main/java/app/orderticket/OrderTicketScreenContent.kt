/*
 * Holds the arguments for one OptionalInfoRow call and replays them whenever it is invoked as a
 * composable taking a Composer and an int.
 */
package app.orderticket

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import money.Money

// Recomposes OptionalInfoRow with the captured arguments.
class OrderTicketScreenContent(
    val modifier: Modifier,
    val symbol: String,
    val state: Money,
    val quantity: Long,
    val enabled: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int
) {

    @Composable
    operator fun invoke(p1: Composer, p2: Int) {
        // The Long is reinterpreted as unsigned and used as a packed color value, so its bits, not
        // its amount, choose the color.
        OptionalInfoRow(
            modifier,
            symbol,
            state,
            Color(quantity.toULong()),
            enabled
        )
    }
}
