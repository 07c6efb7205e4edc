package app.nortefen.ui

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable

/** Alpha of a label while it is pressed. */
@Composable
fun pressedContentAlpha(): Float = ContentAlpha.medium

/** Alpha of a label at rest. */
@Composable
fun defaultContentAlpha(): Float = ContentAlpha.high
