/*
 * Lays out a teaser body as an icon beside a bold title, a description and one row per feature,
 * followed by a full-width tertiary button. Each image URL is built by inserting an icon name into
 * a fixed asset path ending in .png, and every image is tinted with the theme's iconTint. The
 * button is the only interactive element: it hands teaser.button.url to onOpenDestination.
 */
package nortefen.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.AsyncImage
import app.ui.components.TextButton as StyledButton
import app.ui.components.toTintFilter
import theme.iconTint
import theme.textPrimary
import app.nortefen.model.ButtonStyle
import com.bralatro.mobile.android.invest.domain.nortefen.model.Teaser
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme

@Composable
fun TeaserContent(teaser: Teaser, onOpenDestination: (String) -> Unit) =
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Row {
            // Its icon is 40 dp, and the text column beside it adds 16 dp of start padding to keep
            // them apart.
            AsyncImage(
                modifier = Modifier.size(40.dp),
                image = "https://invest.broker.example/assets/widgets/icons/${teaser.icon}.png",
                colorFilter = MaterialTheme.colors.iconTint.toTintFilter()
            )
            Column(modifier = Modifier.padding(start = 16.dp)) {
                Text(
                    text = teaser.title,
                    color = MaterialTheme.colors.textPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.subtitle1
                )
                // The 24 dp bottom padding separates the description from the feature rows. When
                // features is empty, that padding simply ends the column.
                Text(
                    text = teaser.description,
                    modifier = Modifier.padding(top = 4.dp, bottom = 24.dp),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.body2
                )

                // Each feature row is indented 32 dp and followed by 8 dp of space. Its 16 dp icon
                // and its title are centred vertically against each other.
                teaser.features.forEach { feature ->
                    Row(
                        modifier = Modifier.padding(start = 32.dp, bottom = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(
                            modifier = Modifier.size(16.dp),
                            image = "https://invest.broker.example/assets/widgets/icons/${feature.icon}.png",
                            colorFilter = MaterialTheme.colors.iconTint.toTintFilter()
                        )
                        Text(
                            text = feature.title,
                            modifier = Modifier.padding(start = 8.dp),
                            color = MaterialTheme.colors.textPrimary,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                }
            }
        }
        // The button sits outside the Row, so it spans the whole padded width below both the icon
        // and the text. It takes its label and url from the same teaser.button.
        StyledButton(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            style = ButtonStyle.TERTIARY,
            text = teaser.button.label,
            onClick = { onOpenDestination(teaser.button.url) }
        )
    }
