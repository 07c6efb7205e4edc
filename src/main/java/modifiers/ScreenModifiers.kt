package modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

/** Keeps content clear of the status, navigation and cutout areas (insets already consumed are skipped). */
fun Modifier.screenInsetsPadding() = composed { windowInsetsPadding(WindowInsets.safeDrawing) }

/** A screen's root: the theme background, inside the window insets. */
fun Modifier.screenContainer() = composed { background(MaterialTheme.colors.background).screenInsetsPadding() }

fun Modifier.fillScreen() = fillMaxSize()

fun Modifier.screenPadding() = padding(horizontal = 16.dp)

fun Modifier.widgetContainer() = fillMaxWidth().padding(16.dp)
