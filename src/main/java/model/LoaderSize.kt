package model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes of the small in-place loading spinner, by stroke width. */
enum class LoaderSize(val strokeWidth: Dp) {
    Small(2.dp)
}
