/*
 * Home screen state: the access level, the pending-account flag and its link, the tiles with their
 * loading flag, a pending action and the unread-message badge text. EMPTY is the starting value
 * and has no access level, so hasAccessLevel stays false until a level arrives.
 */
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
    /** Whether the user has full access (DEFAULT), as the other screens read the access level. */
    val hasAccessLevel: Boolean get() = accessLevel == AccessLevel.DEFAULT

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
