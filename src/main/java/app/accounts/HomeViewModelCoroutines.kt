package app.accounts

import androidx.compose.ui.graphics.Color
import app.model.LinkType
import com.bralatro.mobile.android.invest.R
import app.model.NudgeType
import app.model.OnboardingStep
import com.bralatro.mobile.android.invest.data.api.model.TileConfigDTO
import com.bralatro.mobile.android.invest.presentation.features.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/** Body of the coroutine that follows access level updates. */
class HomeViewModelObserveAccessCoroutine(private val viewModel: HomeViewModel) {
    suspend fun run() = observeAccessLevelUpdates(viewModel)
}

/** Body of the coroutine launched on every refresh event. */
class HomeViewModelHandleEventsCoroutine(private val viewModel: HomeViewModel) {
    suspend fun run() = handleEvents(viewModel)
}

/**
 * Follows the post sign-in route: a pending account gets the drop zone URL of its step as the
 * account link.
 */
class DropZoneRouteCollector(private val viewModel: HomeViewModel) {
    suspend fun run() {
        viewModel.accessLevelManager.routeKindFlow
            .onEach { result ->
                val step = result.getOrNull() ?: return@onEach
                val pending = step != OnboardingStep.DEFAULT
                val link = if (pending) viewModel.dropZoneUrlProvider.getUrlForRoute(step) else null
                viewModel.setState { copy(isAccountPending = pending, accountLink = link) }
            }
            .collect()
    }
}

/** Registers the device for push notifications with the current token. */
class PushRegistrationCoroutine(private val viewModel: HomeViewModel) {
    suspend fun run() = coroutineScope {
        viewModel.registerDeviceForPushNotifications().invoke(this)
    }
}

/** The unread message count, passed on only when it changes. */
fun UnreadCounterFlow(messages: Flow<Int>): Flow<Int> = messages.distinctUntilChanged()

/** Shows the unread count as the message badge; none when nothing is unread. */
class UnreadCounterUpdater(private val viewModel: HomeViewModel) {
    fun run(count: Int) {
        viewModel.setState { copy(messageBadge = if (count > 0) count.toString() else "") }
    }
}

/** Tile configs as home tiles; nudges are not tiles. */
@Suppress("UNUSED_PARAMETER")
fun TileConfigsFlow(configs: Flow<List<TileConfigDTO>>, viewModel: HomeViewModel): Flow<List<HomeTile>> =
    configs.map { list -> list.filter { it.type == NudgeType.TILE }.map { it.toHomeTile() } }

private fun TileConfigDTO.toHomeTile() = HomeTile(
    title = title,
    analyticsLabel = id,
    link = link.value,
    isExternalLink = link.type == LinkType.EXTERNAL,
    backgroundColor = Color.Unspecified,
    backgroundImageRes = R.drawable.ic_generic_screen_bg_pattern,
    image = icon.value,
    iconTint = null,
)

/** Puts the tiles into state and ends their loading. */
class TilesUpdateCollector(private val viewModel: HomeViewModel) {
    fun run(tiles: List<HomeTile>) {
        viewModel.setState { copy(tiles = tiles, isLoadingTiles = false) }
    }
}
