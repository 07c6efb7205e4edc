/*
 * Stops a user graph's work: it cancels any refresh job, clears the database, then cancels its
 * coroutine scope.
 */
package app.user

import kotlinx.coroutines.cancel

suspend fun teardownUserComponent(component: UserComponent) {
    component.getApiService().refreshJob?.cancel()
    component.getDatabase().clearDb()
    component.getPortfolioRepository().cancel()
}
