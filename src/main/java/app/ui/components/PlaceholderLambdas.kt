/*
 * Wraps the three empty row-scoped blocks as untracked composable lambdas, each under its own
 * fixed key.
 */
package app.ui.components

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each key is a fixed integer that differs from the others, so each wrapped lambda keeps a stable
 * identity in composition.
 */
public val firstContent: ComposableLambda =
    composableLambdaInstance(
        key = 1856630493,
        tracked = false,
        block = PlaceholderContentA,
    )

public val secondContent: ComposableLambda =
    composableLambdaInstance(
        key = 1967667178,
        tracked = false,
        block = PlaceholderContentB,
    )

public val thirdContent: ComposableLambda =
    composableLambdaInstance(
        key = -1155003329,
        tracked = false,
        block = PlaceholderContentC,
    )
