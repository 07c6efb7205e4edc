package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon shown while a request is in progress. */
val DefaultIcon: ImageVector get() = Icons.Filled.HourglassEmpty
