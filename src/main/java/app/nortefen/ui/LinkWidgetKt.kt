/*
 * Centers a single link button in a full-width row, and pressing it passes the link's url to
 * openDestination.
 */
package app.nortefen.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.domain.nortefen.model.LegacyButton as Link
import app.ui.components.LinkButton

@Composable
fun LinkCell(
    modifier: Modifier = Modifier,
    link: Link,
    openDestination: (String) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The click lambda is remembered with openDestination and link as keys, so the same
        // instance is reused across recompositions until either of them changes.
        LinkButton(
            text = link.label,
            onClick = remember(openDestination, link) { { openDestination(link.url) } },
        )
    }
}
