package settings

import com.bralatro.mobile.android.invest.presentation.features.settings.SettingsViewModel
import kotlinx.coroutines.coroutineScope

internal suspend fun SettingsViewModel.observeAccessLevelRoutine() = coroutineScope {
    ObserveAccessLevelRoutine(this@observeAccessLevelRoutine).invoke(this)
}

internal suspend fun SettingsViewModel.observeUserInfo() = UserInfoObserver(this).observe()

/** Keeps isUserFeedbackEnabled in the view state in step with the user feedback flag. */
internal suspend fun SettingsViewModel.feedbackFlagObserver() =
    featureFlags.userFeedbackV2.collect { enabled -> setState { copy(isUserFeedbackEnabled = enabled) } }

/** Keeps areTransfersEnabled in the view state in step with the transfers flag. */
internal suspend fun SettingsViewModel.transfersFlagObserver() =
    featureFlags.transfers.collect { enabled -> setState { copy(areTransfersEnabled = enabled) } }
