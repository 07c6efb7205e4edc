package nortefen.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty

/** A fund manager's card, one line high: the name (label); a tap opens the biography (value). */
@Composable
fun PropertyRow(property: DynamicProperty, showManagerBio: (String, String) -> Unit) = PropertyRow(
    modifier = Modifier.clickable { showManagerBio(property.label.orEmpty(), property.value) }.padding(16.dp),
    propertyValue = property.label.orEmpty(),
    propertyLabel = "",
    isTermDefinitionAvailable = { false },
    onTermClick = null,
)
