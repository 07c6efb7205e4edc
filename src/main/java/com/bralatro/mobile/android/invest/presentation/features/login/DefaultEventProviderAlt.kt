package com.bralatro.mobile.android.invest.presentation.features.login

import kotlin.Function0
import kotlin.jvm.internal.Lambda

/**
 * Behaves exactly like DefaultEventProvider: every call returns CancelEvent.
 */
internal object DefaultEventProviderAlt : Lambda<LoginEvent2>(0), Function0<LoginEvent2> {
    override fun invoke(): LoginEvent2 = LoginEvent2.CancelEvent
}
