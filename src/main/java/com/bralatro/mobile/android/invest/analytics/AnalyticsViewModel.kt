/*
 * Builds mParticle navigation events from a fixed set of event fields plus caller attributes and
 * hands them to the tracker. sendEvent is the only path to mParticleTracker, and
 * trackEventWithDefaults feeds into it after turning null values into empty strings. The init
 * block launches trackCurrentLabel in viewModelScope, so it stops when this view model is cleared.
 */
package com.bralatro.mobile.android.invest.analytics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.app.analytics.trackCurrentLabel
import com.mparticle.MParticle
import analytics.event.GenericEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import priceplan.YourPricePlanUseCase
import analytics.mparticle.MParticleTracker
import presentation.util.transformIf

class AnalyticsViewModel internal constructor(
    val mParticleTracker: MParticleTracker,
    internal val analyticsPreferences: YourPricePlanUseCase,
) : ViewModel() {

    /**
     * Starts empty; its value at the moment of each send is what gets attached, so later changes
     * do not alter events already logged.
     */
    val currentLabel = MutableStateFlow("")

    init {
        viewModelScope.launch {
            trackCurrentLabel()
        }
    }

    fun sendEvent(
        eventLabel: String,
        eventName: String = "Generic_Event",
        eventAction: String = "",
        eventCategory: String = "",
        accountType: String = "",
        eventSubcategory: String = "",
        customAttributes: Map<String, String> = emptyMap()
    ) {
        // Caller attributes are added after the fixed fields, so a customAttributes key wins;
        // eventLabel "a" with customAttributes mapOf("event.label" to "b") sends "b".
        val attributes = (mapOf(
            "event.label" to eventLabel,
            "event.action" to eventAction,
            "event.category" to eventCategory,
            "event.subcategory" to eventSubcategory,
            "account.type" to accountType,
        ) + customAttributes)
            .addCurrentLabel()

        val event = GenericEvent(
            type = MParticle.EventType.Navigation,
            name = eventName,
            params = attributes
        )
        mParticleTracker.logEvent(event)
    }

    /**
     * The sendEvent map always holds the event.label key, so the predicate passes for every event
     * built there.
     */
    private fun Map<String, String>.addCurrentLabel() = transformIf(
        predicate = { it.containsKey("event.label") },
        block = { it + ("current.label" to currentLabel.value) }
    )

    /**
     * The right-hand pair wins, so any account.type already in params is replaced by
     * currentLabel's value; null values in params are kept as they are.
     */
    fun addAccountType(params: Map<String, String?>) = params + ("account.type" to currentLabel.value)

    /**
     * application.step is added after params, so it replaces any caller value, and nulls become ""
     * to fit sendEvent; eventAction and accountType keep their empty defaults.
     */
    fun trackEventWithDefaults(
        eventName: String,
        eventCategory: String = "",
        eventSubcategory: String = "",
        eventLabel: String = "",
        applicationStep: String = "",
        params: Map<String, String?> = emptyMap()
    ) = sendEvent(
        eventLabel = eventLabel, eventName = eventName, eventCategory = eventCategory, eventSubcategory = eventSubcategory,
        customAttributes = (params + ("application.step" to applicationStep)).mapValues { it.value.orEmpty() }
    )
}
