/*
 * Continuation for hasIsaOpened: when resumed, it stores the outcome, marks its label and calls
 * hasIsaOpened again with itself, so that function can read its progress from label and result and
 * carry on past its suspension point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.upgrade.state

import com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.welcome.UpgradePricePlanWelcomeViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HasIsaOpenedContinuation(
    val viewModel: UpgradePricePlanWelcomeViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed outcome is rethrown here, so hasIsaOpened is not re-entered.
        this.result = result.getOrThrow()
        // Sets the sign bit and keeps the stored state number in the lower bits.
        label = label or Int.MIN_VALUE
        // Re-enters hasIsaOpened with this continuation so it resumes where it suspended.
        @Suppress("UNCHECKED_CAST")
        return (viewModel::hasIsaOpened as (Continuation<Any?>) -> Any?).invoke(this)
    }
}
