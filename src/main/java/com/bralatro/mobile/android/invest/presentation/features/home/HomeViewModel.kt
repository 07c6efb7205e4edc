/*
 * Coordinates the home screen by starting helper coroutines and flow collectors in init, each
 * given this view model instance. The helpers cover access level, the drop-zone route, the
 * unread-message counter, tile configurations and push registration. The first state shows tiles
 * as loading. Refresh runs a one-off helper coroutine, and Dismiss asks the tiles repository to
 * refresh its tiles.
 */
package com.bralatro.mobile.android.invest.presentation.features.home

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.presentation.core.ViewEffect
import app.accounts.HomeAction
import app.accounts.HomeViewState
import app.accounts.HomeViewModelHandleEventsCoroutine
import app.accounts.HomeViewModelObserveAccessCoroutine
import app.accounts.DropZoneRouteCollector
import app.accounts.PushRegistrationCoroutine
import app.accounts.TileConfigsFlow
import app.accounts.TilesUpdateCollector
import app.accounts.UnreadCounterFlow
import app.accounts.UnreadCounterUpdater
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import session.AccessLevelRepository
import accounts.DropZoneUrlProvider
import messaging.EvtaLiaRepository
import app.aml.AmlRepository
import app.pushnotification.RegisterDeviceForPushNotificationUseCase
import app.pushnotification2.FcmTokenRepository
import tiles.TilesRepository
import tiles.TilesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject internal constructor(
    private val accountsRepository: AccountsRepository,
    internal val dropZoneUrlProvider: DropZoneUrlProvider,
    evtaLiaRepository: EvtaLiaRepository,
    private val navigator: TilesRepository,
    private val amlRepository: AmlRepository,
    internal val tokenRegistrar: RegisterDeviceForPushNotificationUseCase,
    internal val accessLevelManager: AccessLevelRepository,
    tilesUseCase: TilesUseCase,
    internal val fcmTokenRepository: FcmTokenRepository
) : BaseViewModel<HomeAction, HomeViewState, ViewEffect>() {

    init {
        // Every helper gets its own launch, so a long-running one does not hold up the others.
        viewModelScope.launch {
            HomeViewModelObserveAccessCoroutine(this@HomeViewModel).run()
        }
        viewModelScope.launch {
            DropZoneRouteCollector(this@HomeViewModel).run()
        }

        // A new UnreadCounterUpdater is made for each emission of the message-derived flow, and
        // the flow is handed to collectFlow.
        collectFlow(
            UnreadCounterFlow(evtaLiaRepository.messages)
                .onEach { UnreadCounterUpdater(this@HomeViewModel).run(it) }
        )

        collectFlow(
            TileConfigsFlow(tilesUseCase.observeTileConfigs(), this)
                .onEach { TilesUpdateCollector(this@HomeViewModel).run(it) }
        )

        viewModelScope.launch {
            PushRegistrationCoroutine(this@HomeViewModel).run()
        }
    }

    /**
     * isLoadingTiles begins as true, so the first frame shows tiles loading until the tile
     * collector updates the state.
     */
    override fun createInitialState(): HomeViewState = HomeViewState.EMPTY.copy(isLoadingTiles = true)

    override fun handleEvent(event: HomeAction) {
        when (event) {
            is HomeAction.Refresh -> viewModelScope.launch {
                // Each Refresh starts a separate coroutine, so tapping quickly can run several
                // refreshes at once.
                HomeViewModelHandleEventsCoroutine(this@HomeViewModel).run()
            }
            is HomeAction.Dismiss -> navigator.refreshTiles()
        }
    }
}
