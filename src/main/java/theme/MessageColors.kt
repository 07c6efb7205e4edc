package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Background of messages the app itself posts into a thread. */
fun Colors.defaultColor(): Color = if (isLight) Color(0xFFE8F0FE) else Color(0xFF1B2838)
