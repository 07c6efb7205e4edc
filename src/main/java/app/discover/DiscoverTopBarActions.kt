package app.discover

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** The discover top bar carries no actions; search has its own row below it. */
val DiscoverTopBarActions: @Composable RowScope.() -> Unit = {}
