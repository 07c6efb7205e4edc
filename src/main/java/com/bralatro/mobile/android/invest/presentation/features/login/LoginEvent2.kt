/*
 * A closed set of six stateless login view effects. Because the class is sealed, a when over them
 * can be exhaustive without an else branch.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import app.presentation.core.ViewEffect as ViewEffect2

sealed class LoginEvent2() : ViewEffect2 {
    object SubmitEvent : LoginEvent2()

    object ResetEvent : LoginEvent2()

    object CancelEvent : LoginEvent2()

    object RetryEvent : LoginEvent2()

    object ConfirmEvent : LoginEvent2()

    object DismissEvent : LoginEvent2()
}
