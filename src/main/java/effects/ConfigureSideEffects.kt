package effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

/** Collects the effects while in composition and hands each to onEffect. */
@Composable
fun <T> ConfigureSideEffects(flow: Flow<T>, onEffect: suspend (T) -> Unit) {
    LaunchedEffect(flow) {
        flow.collect { onEffect(it) }
    }
}
