/*
 * Shared padding for retry buttons: 32 dp on each side, 12 dp above and below.
 */
package app.ui.dimens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

fun retryButtonPadding() = PaddingValues(horizontal = 32.dp, vertical = 12.dp)
