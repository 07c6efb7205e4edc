/*
 * Keeps the tile list in a private state flow and exposes it as a flow shared in the user scope.
 * When collection of tilesFlow starts, refreshTiles launches a fetch with network retries and
 * emits the tiles, or an empty list on any failure.
 */
package tiles

import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.retry.NetworkErrorRetryStrategy
import app.retry.withRetry
import com.bralatro.mobile.android.invest.data.api.model.TileConfigDTO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import session.UserCoroutineScope

class TilesRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
    private val userCoroutineScope: UserCoroutineScope
) {
    private val tilesState = MutableStateFlow<List<TileConfigDTO>>(emptyList())

    /**
     * Sharing stops 5 seconds after the last subscriber leaves, so a later subscriber restarts it
     * and triggers a refetch.
     */
    val tilesFlow: StateFlow<List<TileConfigDTO>> = tilesState
        .onStart { refreshTiles() }
        .stateIn(userCoroutineScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    private suspend fun getTiles(): List<TileConfigDTO> {
        return runCatchingCancellable {
            networkErrorRetryStrategy.withRetry { sinatraApi.getTiles() }
        }.getOrNull()?.tiles ?: emptyList()
    }

    fun refreshTiles() {
        userCoroutineScope.launch {
            tilesState.emit(getTiles())
        }
    }

    fun removeTile(tile: TileConfigDTO) {
        // Removes the tile locally only, comparing ids ignoring case, so a later refresh can bring
        // it back.
        tilesState.value = tilesState.value.filterNot { it.id.equals(tile.id, true) }
    }
}
