/*
 * Renders a tappable, full-width text row with a right-arrow icon that reports a link id when
 * pressed. renderPrileLin turns a PrileLin into a LinkToPopup, using its name as the id and its
 * label as the text. It then hands off to renderLinkToPopup, which lays out the row holding a
 * TextButton.
 */
package app.nortefen.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.bralatro.mobile.android.invest.domain.nortefen.model.LinkToPopup
import app.ui.components.TextButton

@Composable
fun renderPrileLin(
    modifier: Modifier = Modifier,
    prileLin: PrileLin,
    onClick: ((String) -> Unit)?,
) {
    // A null label becomes an empty string, so the button still renders but shows no text.
    val linkToPopup = LinkToPopup(id = prileLin.name, label = prileLin.label.orEmpty())
    renderLinkToPopup(
        modifier = modifier,
        linkToPopup = linkToPopup,
        onClick = onClick,
    )
}

/**
 * You should use this in a container, see example below.
 *
 * ```
 * Column(
 *     modifier = Modifier.fillMaxWidth(),
 *     verticalArrangement = Arrangement.Top,
 *     horizontalAlignment = Alignment.CenterHorizontally,
 * ) {
 *     renderLinkToPopup(
 *         linkToPopup = linkToPopup,
 *         onClick = { linkId -> }
 *     )
 * }
 */
@Composable
fun renderLinkToPopup(
    modifier: Modifier = Modifier,
    linkToPopup: LinkToPopup,
    onClick: ((String) -> Unit)?,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The arrow icon is passed through contentPadding. With a non-null onClick, a press calls
        // it with linkToPopup.id, so a PrileLin named "x" reports "x".
        TextButton(
            text = linkToPopup.label,
            style = MaterialTheme.typography.bodySmall,
            contentPadding = { Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null) },
            // Without a click handler the button gets a no-op action
            onClick = onClick?.let { { it(linkToPopup.id) } } ?: {},
        )
    }
}
