/*
 * Renders a full-screen introduction page from an IntroductionPage config, with the config's
 * call-to-action text shown as a tertiary button in the scaffold's bottom bar that calls
 * onContinue. The body is a top-aligned, horizontally centered column that shows an image, title,
 * subtitle and checklist in that order, each only when the config supplies it. Checklist entries
 * are drawn by ListItemText as a check icon followed by white text. No state is kept here, so the
 * screen depends only on its parameters.
 */
package app.pelvovio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import app.ui.components.AsyncImage
import app.ui.components.AppScaffold
import app.ui.components.TextButton
import theme.pageBackground
import theme.titleTextColor
import com.bralatro.mobile.android.invest.domain.nortefen.model.IntroductionPage

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun IntroductionScreen(
    modifier: Modifier = Modifier,
    config: IntroductionPage,
    onContinue: () -> Unit,
) {
    // The caller's modifier is extended with fillMaxSize, so the scaffold always takes the whole
    // available area whatever the caller passes.
    AppScaffold(
        modifier = modifier.fillMaxSize(),
        bottomBar = {
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                style = ButtonStyle.TERTIARY,
                text = config.cta,
                onClick = onContinue
            )
        },
    ) {
        // The background is applied before the padding, so the page color also fills the 24dp
        // inset around the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.pageBackground)
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null imageUrl skips the image entirely; otherwise it is cropped to fill a 160dp
            // square.
            config.imageUrl?.let { imageUrl ->
                AsyncImage(
                    modifier = Modifier.size(160.dp),
                    image = imageUrl,
                    contentScale = ContentScale.Crop
                )
            }

            // The 24dp vertical padding is what separates the title from the image and subtitle,
            // so a null title also removes that spacing.
            config.title?.let { title ->
                Text(
                    modifier = Modifier.padding(vertical = 24.dp),
                    text = title,
                    color = MaterialTheme.colorScheme.titleTextColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium
                )
            }

            config.subtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall
                )
            }

            // An empty checklist is treated like an absent one, so no padded inner column is added
            // and its 16dp padding does not show.
            config.checklist.takeIf { it.isNotEmpty() }?.let { checklist ->
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    checklist.forEach { item ->
                        ListItemText(item)
                    }
                }
            }
        }
    }
}

/**
 * Draws one checklist row with an 8dp gap between the 16dp icon and the text, both centered
 * vertically.
 */
@Composable
fun ListItemText(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null content description marks the check icon as decorative, so accessibility
        // services read only the text beside it.
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = Icons.Default.Check,
            contentDescription = null,
            tint = Color.White,
        )

        Text(
            text = text,
            color = Color.White,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
