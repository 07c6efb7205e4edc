/*
 * Holds the order ticket's primary and secondary colors together with a string provider. Each
 * color is chosen once, at construction, from the context's dark-theme check, so a later theme
 * change needs a new instance.
 */
package app.orderticket

import android.content.Context
import strings.StringProvider
import theme.PrimaryDark
import theme.PrimaryLight
import theme.SecondaryDark
import theme.SecondaryLight
import presentation.util.isNightMode as isDarkTheme

class OrderTicketStyle(
    context: Context,
    val stringProvider: StringProvider
) {
    val primaryColor =
        when {
            context.isDarkTheme() -> PrimaryDark
            else -> PrimaryLight
        }

    val secondaryColor =
        when {
            context.isDarkTheme() -> SecondaryDark
            else -> SecondaryLight
        }
}
