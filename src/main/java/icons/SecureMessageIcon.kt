package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the secure message centre. */
@Composable
fun secureMessageIcon(): ImageVector = Icons.Outlined.Email
