/*
 * Renders a card that shows labelled property values in a grid, with an optional heading above it
 * and an optional teaser button below it. PrileLinContent splits the properties into rows of a
 * fixed column count and builds one PropertyRow for each property. It fills short rows with
 * spacers. When a teaser is present, a gradient is drawn over the bottom of the grid and
 * TeaserSection follows. PropertyRow asks the caller's predicate whether its term has a
 * definition; only then can it be clicked, fade while pressed, and show a marker after its label.
 */
package nortefen.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import com.bralatro.mobile.android.invest.domain.nortefen.model.Teaser
import app.nortefen.model.DynamicValueType
import app.skeleton.shimmer
import app.ui.components.Card as ClickableCard
import app.ui.components.LabelText
import app.ui.components.WeightedButton
import theme.AppTheme
import presentation.util.updateIf

@Composable
fun PropertyRow(
   modifier: Modifier,
   isLoading: Boolean = false,
   term: String = "",
   propertyValue: String,
   propertyLabel: String,
   highlighted: Boolean = false,
   isTermDefinitionAvailable: (String?) -> Boolean,
   onTermClick: ((String) -> Unit)?,
) {
   // The cached answer is keyed on both the term and the predicate instance, so passing a new
   // lambda on each recomposition runs the check again. An empty term is still passed to the
   // predicate.
   val termDefinitionAvailable = remember(term, isTermDefinitionAvailable) {
      isTermDefinitionAvailable(term)
   }
   // The clickable modifier and the pressed-state collector share this source. Press state is only
   // reported when the clickable modifier is attached.
   val interactionSource = remember { MutableInteractionSource() }
   val isPressed by interactionSource.collectIsPressedAsState()
   // Dims the texts while a term with a definition is pressed
   val alpha = if (termDefinitionAvailable && isPressed) ContentAlpha.medium else ContentAlpha.high

   // The row becomes clickable only when a definition exists and a handler is given. Because
   // indication is null, the alpha change in both texts is the only press feedback.
   val onClickModifier = modifier.updateIf({ termDefinitionAvailable && onTermClick != null }) {
      clickable(interactionSource = interactionSource, indication = null) { onTermClick?.invoke(term) }
   }

   Column(modifier = onClickModifier, horizontalAlignment = Alignment.CenterHorizontally) {
      Text(
         modifier = Modifier
            .padding(bottom = 4.dp)
            .shimmer(enabled = isLoading)
            // Hidden values are blurred
            .updateIf({ highlighted }) { composed { blur(8.dp) } },
         text = propertyValue,
         color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
         fontWeight = FontWeight.Bold,
         textAlign = TextAlign.Center,
         style = MaterialTheme.typography.bodyLarge
      )
      // The marker is joined by a non-breaking space, so it never wraps apart from the last word
      // of the label.
      Text(
         modifier = Modifier.shimmer(enabled = isLoading),
         text = propertyLabel + if (termDefinitionAvailable) "\u00a0\u24d8" else "",
         color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha),
         textAlign = TextAlign.Center,
         style = MaterialTheme.typography.bodySmall
      )
   }
}

@Composable
fun PrileLinContent(
   modifier: Modifier = Modifier,
   prileLin: PrileLin,
   isTermDefinitionAvailable: (String?) -> Boolean,
   onTermClick: ((String) -> Unit)?,
   onLinkClick: (String) -> Unit = {}
) {
   Column(modifier = modifier.fillMaxWidth()) {
      // The heading is drawn only for a non-null label.
      prileLin.label?.let {
         LabelText(
            modifier = Modifier.padding(bottom = 8.dp),
            text = it
         )
      }

      ClickableCard(
         modifier = Modifier.fillMaxWidth()
      ) {
         val properties: List<DynamicProperty> = prileLin.properties
         // When columns is missing, it defaults to 2. For example, 5 properties with 2 columns
         // give rows of 2, 2 and 1. chunked throws if the column count is zero or negative.
         val columns = prileLin.columns ?: 2
         val rows = properties.chunked(columns)
         val teaser = prileLin.teaser
         Column {
            // The Box stacks the fade overlay on top of the bottom of the property grid.
            Box(modifier = Modifier.fillMaxWidth()) {
               Column(
                  modifier = Modifier
                     .fillMaxWidth()
                     .padding(horizontal = 24.dp, vertical = 32.dp),
                  verticalArrangement = Arrangement.spacedBy(24.dp)
               ) {
                  rows.forEach { rowItems ->
                     Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(24.dp)
                     ) {
                        rowItems.forEach {
                           // A null property name becomes an empty term. A HIDDEN format turns on
                           // the blur for the value.
                           PropertyRow(
                              modifier = Modifier.weight(1f),
                              term = it.name.orEmpty(),
                              propertyValue = PropertyFormatter.formatValue(it),
                              propertyLabel = it.label.orEmpty(),
                              highlighted = it.format == DynamicValueType.HIDDEN,
                              isTermDefinitionAvailable = isTermDefinitionAvailable,
                              onTermClick = onTermClick
                           )
                        }
                        // This fills out a short last row. With 3 columns and 1 item, two weighted
                        // spacers keep that item at one third of the width, lined up with the
                        // cells above.
                        repeat(columns - rowItems.size) {
                           Spacer(
                              modifier = Modifier.weight(1f)
                           )
                        }
                     }
                  }
               }

               // The 112dp overlay fades from transparent to the surface colour, so the bottom
               // properties blend into the teaser below.
               if (teaser != null) {
                  // Fades the properties out towards the teaser
                  Box(
                     modifier = Modifier
                        .fillMaxWidth()
                        .height(112.dp)
                        .background(
                           Brush.verticalGradient(
                              listOf(Color.Transparent, MaterialTheme.colorScheme.surface)
                           )
                        )
                        .align(Alignment.BottomCenter)
                  )
               }
            }

            if (teaser != null) {
               // onLinkClick defaults to a no-op, so the teaser button does nothing unless the
               // caller passes a handler.
               TeaserSection(modifier = Modifier, teaser = teaser, onClick = onLinkClick)
            }
         }
      }
   }
}

@Composable
fun TeaserSection(
   modifier: Modifier = Modifier,
   teaser: Teaser,
   onClick: (String) -> Unit
) {
   AppTheme(false) {
      // The click reports the same text the button shows: the teaser title, or empty when the
      // title is null.
      WeightedButton(
         modifier = modifier,
         label = teaser.title.orEmpty(),
         onClick = { onClick(teaser.title.orEmpty()) }
      )
   }
}
