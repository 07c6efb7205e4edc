/*
 * Stateless singleton function whose every call returns FormEvent.NavigateBack.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

internal object NavigateBackLambda : () -> FormEvent {
    override fun invoke(): FormEvent = FormEvent.NavigateBack
}
