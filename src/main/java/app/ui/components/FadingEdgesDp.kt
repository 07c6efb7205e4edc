package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Fading edges with the heights given in dp. */
fun Modifier.fadingEdges(scrollState: ScrollState, topEdgeHeight: Int, bottomEdgeHeight: Dp): Modifier =
    fadingEdges(scrollState, topEdgeHeight.toFloat(), bottomEdgeHeight.value)
