package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Where a row sits in a group of rows drawn as one card: only the outer corners are rounded. */
enum class ListPosition {
    SINGLE, HEAD, BODY, TAIL;

    companion object {
        fun of(index: Int, size: Int): ListPosition = from(index, size)

        fun from(index: Int, size: Int): ListPosition = when {
            size <= 1 -> SINGLE
            index == 0 -> HEAD
            index == size - 1 -> TAIL
            else -> BODY
        }
    }
}

@Composable
fun ListPosition.toShape(radius: Dp = cardCornerRadius()): RoundedCornerShape = when (this) {
    ListPosition.SINGLE -> RoundedCornerShape(radius)
    ListPosition.HEAD -> RoundedCornerShape(topStart = radius, topEnd = radius)
    ListPosition.BODY -> RoundedCornerShape(0.dp)
    ListPosition.TAIL -> RoundedCornerShape(bottomStart = radius, bottomEnd = radius)
}

typealias ItemPosition = ListPosition

typealias ItemPositionType = ListPosition

typealias ListItemPosition = ListPosition

fun listItemPosition(index: Int, items: Collection<*>): ListPosition = ListPosition.from(index, items.size)

/** The clip shape of a row at [position]; [radius] rounds its outer corners. */
@Composable
fun listPositionShape(position: ListPosition, radius: Dp = cardCornerRadius()): RoundedCornerShape = position.toShape(radius)

@Composable
fun listPositionShape(position: ListPosition, radius: Float): RoundedCornerShape = position.toShape(radius.dp)
