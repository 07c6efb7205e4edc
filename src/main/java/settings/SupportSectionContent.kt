/*
 * Lays out the support section as a column of two icon cards, FAQ then get-in-touch. Each card
 * passes its click directly to the matching callback.
 */
package settings

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Help
import androidx.compose.material.icons.outlined.Message
import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.R

@Composable
fun SupportSectionContent(
    onFaqClick: () -> Unit,
    onGetInTouchClick: () -> Unit
) {
    // Children of Column stack top to bottom in call order, so swapping the two IconCard calls
    // swaps their on-screen order.
    Column {
        IconCard(
            icon = Icons.Outlined.Help,
            titleRes = R.string.settings_faq,
            onClick = onFaqClick
        )
        IconCard(
            icon = Icons.Outlined.Message,
            titleRes = R.string.settings_get_in_touch,
            onClick = onGetInTouchClick
        )
    }
}
