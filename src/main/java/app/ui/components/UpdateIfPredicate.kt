package app.ui.components

import androidx.compose.ui.Modifier
import app.core.isNotNull

/**
 * The Modifier receiver is available but unused by updateIfPredicate.
 */
typealias UpdateIfPredicate = Modifier.() -> Boolean

// True when a click handler is set.
fun updateIfPredicate(onClick: (() -> Unit)?): UpdateIfPredicate = { onClick.isNotNull() }
