/*
 * Loads UI settings from the API as a flow that reloads after each successful widget dismissal.
 * Every request is wrapped in network-error retries, and failures arrive as Result values rather
 * than exceptions.
 */
package settings2

import app.auth.InvestApi
import com.bralatro.mobile.android.invest.data.api.model.DismissWidgetRequest
import app.core.runCatchingCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import app.retry.withRetry
import app.retry.NetworkErrorRetryStrategy

class UiSettingsRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
) {

    // Emitting here makes uiSettings load the settings again.
    internal val refreshFlow = MutableSharedFlow<Unit>()

    /**
     * Each collector starts with its own load; flatMapLatest cancels a load still in progress when
     * a new refresh arrives.
     */
    val uiSettings
        get() = refreshFlow
            .onStart { emit(Unit) }
            .flatMapLatest {
                flow {
                    runCatchingCancellable {
                        withRetry(networkErrorRetryStrategy) { sinatraApi.getUiSettings() }
                    }.also { emit(it) }
                }
            }

    suspend fun dismissWidget(widgetId: String): Result<Unit> {
        return runCatchingCancellable {
            withRetry(networkErrorRetryStrategy) { sinatraApi.dismissWidget(widgetId, DismissWidgetRequest(true)) }
        }.also {
            // Only a successful dismissal triggers a reload of the settings.
            if (it.isSuccess) refreshFlow.emit(Unit)
        }
    }
}
