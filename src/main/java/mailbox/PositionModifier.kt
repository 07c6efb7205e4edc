package mailbox

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import app.ui.components.ListPosition
import app.ui.components.toShape

/** Rounds the outer corners of a row by its place in the list. */
fun Modifier.positionModifier(position: ListPosition): Modifier = composed { clip(position.toShape()) }
