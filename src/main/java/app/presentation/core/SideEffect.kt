package app.presentation.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

/**
 * Collects [effectFlow] and passes every effect to [onEffect].
 * It uses [LaunchedEffect] internally
 *
 * @param key key which restarts the collection (default is Unit, which means it is started only once)
 * @param effectFlow effect flow
 * @param onEffect called for each collected effect
 */
@Composable
fun <SE : ViewEffect> ConfigureSideEffects(
    key: Any = Unit,
    effectFlow: Flow<SE>,
    onEffect: (SE) -> Unit
) {
    // A new key cancels the running collection and starts another one. Leaving composition also
    // cancels it.
    LaunchedEffect(key) {
        effectFlow.collect { onEffect(it) }
    }
}
