/*
 * Turns each access-level result into state and effects. On failure, the access level is cleared
 * and an error dialog effect is raised. On success, the level is stored, and a CLOSED level also
 * raises the account-locked effect before the state update.
 */
package app.accounts

import app.model.AccessLevel
import com.bralatro.mobile.android.invest.presentation.features.home.HomeViewModel

class ObserveAccessLevelCollector(
    private val viewModel: HomeViewModel,
) {
    suspend fun emit(value: Result<AccessLevel>) {
        val accessLevel = value.getOrNull()
        if (accessLevel == null) {
            viewModel.setState(ClearStateLambda)
            viewModel.setEffect(ErrorStateLambda)
        } else {
            if (accessLevel == AccessLevel.CLOSED) {
                viewModel.setEffect(ClosedStateAction)
            }
            viewModel.setState( SetStateLambda(accessLevel))
        }
    }
}
