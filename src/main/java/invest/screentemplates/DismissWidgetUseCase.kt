package invest.screentemplates

import settings2.UiSettingsRepository
import templates.TemplateKey
import templates.UiTemplatesRepository

class DismissWidgetUseCase(
    private val api: UiSettingsRepository,
    private val repository: UiTemplatesRepository,
) {
    /**
     * The cache is invalidated only after a successful dismissal; a failure leaves the cache as it
     * was and is returned.
     */
    suspend operator fun invoke(key: TemplateKey?, screenId: String, widgetId: String): Result<Unit> = api
        .dismissWidget(widgetId)
        .onSuccess {
            // Drop the cached screen so that it is loaded again
            repository.cache.invalidate(Pair(key, screenId))
        }

    /** Dismisses the widget as the view models call it; see [invoke]. */
    suspend fun dismiss(key: TemplateKey?, screenId: String, widgetId: String) = invoke(key, screenId, widgetId)
}
