/*
 * A singleton supplier that returns LoginEvent2.CancelEvent on every call and holds no state.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import kotlin.Function0
import kotlin.jvm.internal.Lambda

internal object DefaultEventProvider : Lambda<LoginEvent2>(0),
    Function0<LoginEvent2> {
    override fun invoke(): LoginEvent2 = LoginEvent2.CancelEvent
}
