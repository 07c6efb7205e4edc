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
import j0.a8_2
import j0.d8_2
import j0.q0_2

/**
 * Icon on the left, with title, description and features stacked beside it, then a full-width
 * button below. The button sends the teaser button's url, not its label, to onOpenDestination.
 */
@Composable
fun TeaserContent(teaser: Teaser, onOpenDestination: (String) -> Unit) =
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Row {
            // teaser.icon is inserted into the path unchanged with ".png" appended, so it must be
            // a bare file name without an extension.
            AsyncImage(
                modifier = Modifier.size(40.dp),
                model = "https://invest.broker.example/assets/widgets/icons/${teaser.icon}.png",
                colorFilter = q0_2.a_5.current.iconTint.toTintFilter()
            )
            Column(modifier = Modifier.padding(start = 16.dp)) {
                a8_2.b(
                    text = teaser.title,
                    color = q0_2.a_5.current.textPrimary,
                    fontWeight = FontWeight.h,
                    style = d8_2.b.current.g
                )
                // The 24dp bottom padding separates the description from the feature rows. It
                // stays even when there are no features.
                a8_2.b(
                    text = teaser.description,
                    modifier = Modifier.padding(top = 4.dp, bottom = 24.dp),
                    color = q0_2.a_5.current.c(),
                    style = d8_2.b.current.j
                )

                // Features render in list order. An empty list leaves only the title and
                // description.
                teaser.features.forEach { feature ->
                    Row(
                        modifier = Modifier.padding(start = 32.dp, bottom = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // At 16dp the feature icon is centred against its text by the Row's
                        // CenterVertically alignment.
                        AsyncImage(
                            modifier = Modifier.size(16.dp),
                            model = "https://invest.broker.example/assets/widgets/icons/${feature.icon}.png",
                            colorFilter = q0_2.a_5.current.iconTint.toTintFilter()
                        )
                        a8_2.b(
                            text = feature.text,
                            modifier = Modifier.padding(start = 8.dp),
                            color = q0_2.a_5.current.textPrimary,
                            style = d8_2.b.current.h
                        )
                    }
                }
            }
        }
        // Placed outside the top Row, so the button spans the whole card rather than only the text
        // column.
        StyledButton(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            style = ButtonStyle.TERTIARY,
            text = teaser.button.label,
            onClick = { onOpenDestination(teaser.button.url) }
        )
    }
