/*
 * Wraps two no-op blocks as untracked composable lambdas with fixed keys, to pass wherever a
 * list-content or plain content slot must be filled.
 */
package app.ui.components

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

val listContent: ComposableLambda =
    composableLambdaInstance(
        key = -1043605528,
        tracked = false,
        block = ListContentLambda,
    )

val emptyContent: ComposableLambda =
    composableLambdaInstance(
        key = -441397623,
        tracked = false,
        block = EmptyContentLambda,
    )
