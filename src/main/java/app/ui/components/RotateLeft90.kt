package app.ui.components

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 *  DownArrowIcon's rotation
 */
internal val RotateLeft90: GraphicsLayerScope.() -> Unit = { rotationZ = -90f }
