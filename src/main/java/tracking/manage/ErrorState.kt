package tracking.manage

/**
 * Set to LoadFailedState by a failed save and by ResetTrackingPreferences.
 */
sealed interface ErrorState {
    object NoErrorState : ErrorState
    object LoadFailedState : ErrorState
}
