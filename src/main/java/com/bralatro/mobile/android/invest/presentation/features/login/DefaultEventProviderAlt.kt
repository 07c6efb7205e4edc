package com.bralatro.mobile.android.invest.presentation.features.login

import kotlin.Function0
import kotlin.jvm.internal.Lambda

/**
 * The login screen's "Create an account": every call returns RetryEvent, which opens the tracking
 * preferences prompt (the login graph's way to registration), as after a login without them.
 */
internal object DefaultEventProviderAlt : Lambda<LoginEvent2>(0), Function0<LoginEvent2> {
    override fun invoke(): LoginEvent2 = LoginEvent2.RetryEvent
}
