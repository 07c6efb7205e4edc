/*
 * Wraps the mParticle SDK behind a shared MutableStateFlow that holds the tracking switch and the
 * consent. A coroutine started at construction collects that flow on the main dispatcher. When
 * tracking is allowed, it starts the SDK if no instance exists and applies the consent to the
 * current user, or defers it to an identity listener. When tracking is disallowed, it resets the
 * SDK. updateConsent and setTrackingEnabled write the flow, and every logging call passes through
 * withSdk, which drops the call unless an instance exists and the current value allows tracking.
 */
package analytics.mparticle

import android.content.Context
import android.webkit.WebView
import analytics.event.AnalyticsEvent
import analytics.event.ScreenEvent
import analytics.event.SuccessfulLoginEvent
import analytics.event.TradingEvent
import app.cookies.isStrictlyNecessary
import app.tracking2.TrackingPreferences
import com.bralatro.mobile.android.invest.R
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.commerce.CommerceEvent
import com.mparticle.commerce.Product
import com.mparticle.commerce.TransactionAttributes
import com.mparticle.consent.ConsentState
import com.mparticle.consent.GDPRConsent
import com.mparticle.identity.IdentityApiRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import presentation.util.waitWhile
import java.util.Locale

/**
 * The state flow is supplied by the caller; this class both writes it and reacts to the values it
 * emits.
 */
class MParticleTrackerImpl(
    private val context: Context,
    private val locale: Locale,
    private val state: MutableStateFlow<UserTrackingConsentState>
) : MParticleTracker, PushNotifications {
    /**
     * With ReleaseBuildType and DebugDisabled fixed here, the SDK always starts in Production with
     * logging off.
     */
    private val buildType: () -> String = ReleaseBuildType
    private val isDebug: () -> Boolean = DebugDisabled
    /**
     * Preference ids that count toward allowTracking; consent to either one turns tracking on, and
     * ids must match exactly.
     */
    private val consentCategories = listOf(
        "performance cookies",
        "targeting cookies"
    )

    init {
        // The job is launched in GlobalScope and never kept, so this class never cancels the
        // collection; StateFlow conflation may merge rapid updates into the latest one.
        GlobalScope.launch {
            state.onEach { (isTrackingAllowed, consentState) ->
                if (isTrackingAllowed) {
                    // The SDK starts only when no instance exists; later allowed states just
                    // reapply consent to the existing instance.
                    if (MParticle.getInstance() == null) {
                        val options = MParticleOptions
                            .builder(context)
                            .credentials(
                                context.getString(R.string.mParticle_api_key),
                                context.getString(R.string.mParticle_api_secret)
                            )
                            .logLevel(
                                if (isDebug.invoke()) {
                                    MParticle.LogLevel.DEBUG
                                } else {
                                    MParticle.LogLevel.NONE
                                }
                            )
                            .environment(
                                if (buildType.invoke().equals(other = "release", ignoreCase = true)) {
                                    MParticle.Environment.Production
                                } else {
                                    MParticle.Environment.Development
                                }
                            )
                            .build()
                        MParticle.start(options)
                    }
                    // A null consent skips this step, so only the SDK start happens.
                    consentState?.let {
                        val currentUser = MParticle.getInstance()?.Identity()?.currentUser
                        if (currentUser != null) {
                            currentUser.setConsentState(it)
                        } else {
                            // No user is identified yet, so consent goes to a one-shot listener
                            // that applies it on the first identification.
                            MParticle.getInstance()?.Identity()?.addIdentityStateListener(ConsentIdentityListener(it))
                        }
                    }
                } else {
                    // Once tracking is off, withSdk also drops calls because allowTracking is
                    // false.
                    MParticle.reset(context)
                }
            }.flowOn(Dispatchers.Main).collect()
        }
    }

    /**
     * Blank attribute values are filtered out, and a null params map leaves the event with no
     * custom attributes.
     */
    private fun buildEvent(event: AnalyticsEvent): MPEvent = MPEvent
        .Builder(event.name, event.type)
        .apply {
            event.params?.let { params ->
                customAttributes(params.filter { it.value.isNotBlank() })
            }
        }
        .build()

    /**
     * Runs block only when an instance exists and tracking is allowed; otherwise the call is
     * silently dropped.
     */
    private inline fun withSdk(block: (MParticle) -> Unit) {
        MParticle.getInstance()
            .takeIf { state.value.allowTracking }
            ?.let(block)
    }

    override fun updateConsent(preferences: List<TrackingPreferences>) {
        // Retries until compareAndSet succeeds against the value read at the top; the new state
        // replaces both fields, deriving allowTracking from the preferences rather than keeping
        // the current switch.
        do {
            val current = state.value
            // For example, consent to targeting cookies with performance cookies declined gives
            // true, and an empty list gives false.
            val allowTracking = preferences.any {
                it.id in consentCategories && it.consented
            }
            val timestamp = System.currentTimeMillis()
            // update consent based on preferences with timestamp
            var builder = ConsentState.builder()
            preferences.forEach { preference ->
                builder = builder.addGDPRConsentState(
                    preference.id,
                    GDPRConsent
                        .builder(
                            if (preference.isStrictlyNecessary()) {
                                true
                            } else {
                                preference.consented
                            }
                        )
                        .timestamp(timestamp)
                        .build()
                )
            }
            val consentState = builder.build()
        } while(!state.compareAndSet(
            expect = current,
            update = UserTrackingConsentState(
                allowTracking,
                consentState
            )
        ))
    }

    /**
     * Logs in with an empty user that carries only the person id as customer id;
     * IdentifySuccessListener gets the event and this tracker, and is registered to run on
     * success.
     */
    override fun identify(event: SuccessfulLoginEvent) {
        withSdk { mParticle ->
            val request = IdentityApiRequest
                .withEmptyUser()
                .customerId(event.personId)
                .build()

            mParticle
                .Identity()
                .login(request)
                .addSuccessListener(IdentifySuccessListener(event, this))
        }
    }

    override fun logPurchase(event: TradingEvent) {
        // The SDK's commerce Product reads the started SDK's environment: without one (tracking not
        // allowed) the purchase is dropped, as withSdk drops every other call.
        if (MParticle.getInstance() == null) return
        // calculate product name based on ticker and exchange
        val product = event.product
        // For example, ticker "ABC" on exchange "XYZ" becomes "ABC | XYZ", and a blank exchange
        // leaves just "ABC".
        val productId = product.tickerSymbol + product
            .exchange
            .takeIf { it.isNotBlank() }
            ?.let {
                " | $it"
            }.orEmpty()

        // purchase tracking information
        val purchase = event.order
        val price = Product
            .Builder(
                /* name = */ productId,
                /* sku = */ product.id,
                /* unitPrice = */ purchase.perShare.amount.toDouble()
            )
            .quantity(purchase.quantity.toDouble())
            .build()
        val transactionAttributes = TransactionAttributes(purchase.id)
            .setRevenue(purchase.total.amount.toDouble())
            .setTax(purchase.run { stampDuty.amount.toDouble() + ptmLevy.amount.toDouble() })
        val commerceEvent = CommerceEvent
            .Builder(
                /* productAction = */ "purchase",
                /* product = */ price
            )
            .transactionAttributes(transactionAttributes)
            .currency(purchase.total.currency.currencyCode)
            .customAttributes((event.params + mapOf("event.name" to event.name)))
            .build()

        // The plain event and the commerce event are both logged, and withSdk gates each one
        // separately.
        withSdk { mParticle ->
            mParticle.logEvent(buildEvent(event))
        }

        withSdk { mParticle ->
            mParticle.logEvent(commerceEvent)
        }
    }

    override fun registerPushToken(token: String) {
        withSdk { mParticle ->
            mParticle.logPushRegistration(
                token,
                context.getString(R.string.mParticle_notification_sender_id)
            )
        }
    }

    /**
     * Reads only the switch; true here does not mean the SDK has started.
     */
    override fun isTrackingAllowed(): Boolean = state.value.allowTracking

    override fun disablePushNotifications() {
        // Unlike the other calls, this one is not gated by allowTracking; it needs only a started
        // instance.
        MParticle
            .getInstance()
            ?.Messaging()
            ?.disablePushNotifications()
    }

    override fun logEvent(event: AnalyticsEvent) {
        withSdk { mParticle ->
            mParticle.logEvent(buildEvent(event))
        }
    }

    override fun logScreen(event: ScreenEvent) {
        withSdk { mParticle ->
            mParticle.logScreen(buildEvent(event))
        }
    }

    override fun registerWebView(webView: WebView) {
        withSdk { mParticle ->
            mParticle.registerWebView(webView)
        }
    }

    override suspend fun setTrackingEnabled(enabled: Boolean) {
        // Replaces only the switch and keeps the consent, then waits on NotStartedCheck, which
        // holds only while enabling with no instance yet, so disabling makes the condition false
        // from the start.
        state.update { (_, consentState) ->
            UserTrackingConsentState(
                enabled,
                consentState
            )
        }
        // Wait for MParticle to start
        waitWhile(
            maxWaitTime = 100L,
            block = NotStartedCheck(enabled)
        )
    }
}
