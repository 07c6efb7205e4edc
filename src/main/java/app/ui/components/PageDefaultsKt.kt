/*
 * Shape with 8 dp rounded top corners and square bottom corners, shared as a top-level value.
 */
package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

val defaultPadding: RoundedCornerShape = RoundedCornerShape(
    topStart = 8.dp,
    topEnd = 8.dp,
    bottomEnd = 0.dp,
    bottomStart = 0.dp,
)
