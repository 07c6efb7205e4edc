package nortefen.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty

/** A fund manager's row: the name (label) and its text; a tap opens the whole biography. */
@Composable
fun PropertyRow(property: DynamicProperty, showManagerBio: (String, String) -> Unit) = PropertyRow(
    modifier = Modifier.clickable { showManagerBio(property.label.orEmpty(), property.value) }.padding(16.dp),
    propertyValue = property.formatValue(),
    propertyLabel = property.label.orEmpty(),
    isTermDefinitionAvailable = { false },
    onTermClick = null,
)
