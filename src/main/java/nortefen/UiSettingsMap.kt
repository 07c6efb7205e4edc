package nortefen

import kotlinx.coroutines.flow.take
import settings2.UiSettingsRepository

/** The user's ui settings by widget name, loaded once per collection. */
internal fun UiSettingsRepository.observeUiSettingsMap() = uiSettings.take(1)
