package tracking.manage

/**
 * Set to SaveFailedState by a failed save and by ResetTrackingPreferences.
 */
sealed interface ErrorState {
    object LoadFailedState : ErrorState
    object SaveFailedState : ErrorState
}
