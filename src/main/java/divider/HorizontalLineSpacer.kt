package divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A thin full-width line between rows. */
@Composable
fun HorizontalLineSpacer(modifier: Modifier = Modifier) = HorizontalDivider(modifier)
