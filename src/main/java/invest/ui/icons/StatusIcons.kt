package invest.ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.graphics.vector.ImageVector

/** The small icon shown before a status text. */
fun defaultStatusIcon(): ImageVector = Icons.Outlined.Info
