/*
 * Defines the one-shot ViewEffects a form emits: an error notice, navigation back, home or to a
 * page, logging a user in, and reporting completion.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import app.presentation.core.ViewEffect
import com.bralatro.mobile.android.invest.domain.dynamic.forms.FormCompletion

sealed class FormEvent : ViewEffect {
    object NotifyError : FormEvent()

    object NavigateBack : FormEvent()

    /** Leaves the form for the app's home screen. */
    object NavigateHome : FormEvent()

    /**
     * evaluateContinue emits this with the current formUri and the name of the next page.
     */
    data class NavigateTo(
        val formUri: String,
        val pageName: String
    ) : FormEvent()

    data class LoginUser(
        val email: String,
        val password: String
    ) : FormEvent()

    data class NotifyFormCompletion(
        val formCompletion: FormCompletion
    ) : FormEvent()
}
