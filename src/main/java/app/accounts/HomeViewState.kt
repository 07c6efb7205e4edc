package app.accounts

import app.model.AccessLevel
import app.presentation.core.ViewState

data class HomeViewState(
    val accessLevel: AccessLevel?,
    val isAccountPending: Boolean,
    val isLoadingTiles: Boolean,
    val tiles: List<HomeTile>,
    val accountLink: String?,
    val pendingAction: String?,
    val messageBadge: String,
) : ViewState {
    val hasAccessLevel: Boolean get() = accessLevel != null

    companion object {
        val EMPTY = HomeViewState(
            accessLevel = null,
            isAccountPending = false,
            isLoadingTiles = false,
            tiles = emptyList(),
            accountLink = null,
            pendingAction = null,
            messageBadge = "",
        )
    }
}
