/*
 * Draws the send drawable tinted with onBackground at the given alpha; the null content
 * description leaves it unlabelled for accessibility.
 */
package evtalia

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.bralatro.mobile.android.invest.R

@Composable
internal fun SendIcon(
    alpha: Float,
) {
    Icon(
        painter = painterResource(R.drawable.ic_send),
        contentDescription = null,
        tint = MaterialTheme.colors.onBackground.copy(alpha = alpha)
    )
}
