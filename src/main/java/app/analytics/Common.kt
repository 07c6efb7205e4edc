/*
 * Provides Compose helpers that send analytics through AnalyticsViewModel: a one-shot event, a
 * screen log tied to lifecycle creation, and a click modifier. TrackEvent and trackApplicationStep
 * default to the Hilt view model and send null parameter values as empty strings. trackClickable
 * delegates to TrackClickableModifier, which logs each click before running the handler.
 */
package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.mparticle.MParticle
import presentation.util.transformIf
import analytics.event.ScreenEvent

@Composable
internal fun TrackEvent(
    eventName: String = "Generic_Event",
    eventCategory: String = "",
    eventSubcategory: String = "",
    eventLabel: String = "",
    applicationStep: String = "",
    accountType: String = "",
    params: Map<String, String?> = mapOf(),
    model: AnalyticsViewModel = viewModel()
) {
    // Keyed on Unit, so the event is sent once when this composable enters composition and not
    // again on recomposition; leaving composition cancels a send still in progress.
    LaunchedEffect(Unit) {
        model.sendEvent(
            eventCategory, eventName, eventSubcategory, eventLabel,
            applicationStep, accountType, params.mapValues { it.value.orEmpty() }
        )
    }
}

@Composable
internal fun trackApplicationStep(
    applicationStep: String,
    screenName: String = "Screen",
    eventLabel: String = "",
    eventCategory: String = "",
    eventSubcategory: String = "",
    accountType: String = "",
    params: Map<String, String?> = mapOf(),
    model: AnalyticsViewModel = viewModel()
) {
    LocalLifecycleObserver(applicationStep,
        onCreate = {
            val mParticleEvents = mapOf(
                "account.type" to accountType,
                "event.category" to eventCategory,
                "event.subcategory" to eventSubcategory,
                "application.step" to applicationStep,
                "event.label" to eventLabel
            ) + params

            model.mParticleTracker.logScreen(
                ScreenEvent(
                    type = MParticle.EventType.Other,
                    name = screenName,
                    // Let the view model fill in the parameters only when the condition holds
                    params = mParticleEvents.transformIf({ it["account.type"].isNullOrEmpty() }, model::addAccountType).mapValues { it.value.orEmpty() }
                )
            )
        })
}

/**
 * composed is needed because the modifier resolves a view model and remembers state for each
 * element it is applied to; clicks are always enabled, with no label, role, subcategory, step or
 * params.
 */
internal fun Modifier.trackClickable(
    eventLabel: String,
    eventName: String?,
    eventCategory: String,
    onClick: () -> Unit
): Modifier =
    composed {
        TrackClickableModifier(
            enabled = true,
            onClickLabel = null,
            role = null,
            eventLabel = eventLabel,
            eventName = eventName,
            eventCategory = eventCategory,
            eventSubcategory = "",
            applicationStep = "",
            params = emptyMap(),
            onClick = onClick
        ).invoke(this)
    }
