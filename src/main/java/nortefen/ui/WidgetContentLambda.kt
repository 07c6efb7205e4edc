package nortefen.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/** The dismiss button's cross. */
@Composable
fun WidgetContentLambda() = Icon(Icons.Filled.Close, contentDescription = null)
