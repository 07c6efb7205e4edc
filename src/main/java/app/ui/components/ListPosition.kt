package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Where a row sits in a grouped list; the first and last rows round their outer corners.
 */
enum class ListPosition {
    SINGLE, HEAD, BODY, TAIL;

    companion object {
        fun from(index: Int, size: Int): ListPosition = when {
            size <= 1 -> SINGLE
            index == 0 -> HEAD
            index == size - 1 -> TAIL
            else -> BODY
        }

        fun from(index: Int, items: List<*>): ListPosition = from(index, items.size)
    }
}

fun ListPosition.toShape(cornerRadius: Dp = 8.dp): RoundedCornerShape = when (this) {
    ListPosition.SINGLE -> RoundedCornerShape(cornerRadius)
    ListPosition.HEAD -> RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
    ListPosition.BODY -> RoundedCornerShape(0.dp)
    ListPosition.TAIL -> RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius)
}
