/*
 * Lays out a centered vertical block: a 70dp icon with an optional overlay, then a title, a
 * subtitle and a detail text. Each text is drawn only when its value in the configuration is
 * non-null. A missing field leaves no gap, because the spacing comes from each Text's own top
 * padding of 16, 8 and 24dp. All text is centered and uses the theme's text color.
 */
package app.nortefen.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.IconWithDetail
import theme.textColor

@Composable
internal fun IconWithDetail(
    modifier: Modifier = Modifier,
    configuration: IconWithDetail
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No colorFilter is passed, so the icon keeps its own colors. When iconUrl is null,
        // IconWithOverlay draws nothing and nothing takes its place.
        IconWithOverlay(
            modifier = Modifier.size(70.dp),
            url = configuration.iconUrl,
            overlayUrl = configuration.iconOverlayUrl
        )

        configuration.title?.also {
            Text(
                text = it,
                modifier = Modifier.padding(top = 16.dp),
                style = MaterialTheme.typography.headlineSmall,
                color = MaterialTheme.colorScheme.textColor(),
                textAlign = TextAlign.Center
            )
        }

        configuration.subtitle?.also {
            Text(
                text = it,
                modifier = Modifier.padding(top = 8.dp),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.textColor(),
                textAlign = TextAlign.Center
            )
        }

        // The 40dp side insets make the detail wrap narrower than the title and subtitle.
        configuration.detail?.also {
            Text(
                text = it,
                modifier = Modifier.padding(start = 40.dp, top = 24.dp, end = 40.dp),
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.textColor(),
                textAlign = TextAlign.Center
            )
        }
    }
}
