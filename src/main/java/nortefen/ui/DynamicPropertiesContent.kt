/*
 * Exposes a composable that draws a list of dynamic properties by passing the modifier and list
 * straight to renderLegend.
 */
package nortefen.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty

@Composable
fun DynamicPropertiesContent(
    modifier: Modifier,
    properties: List<DynamicProperty>
) = renderLegend(modifier, properties)
