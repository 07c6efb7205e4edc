/*
 * Builds a retry callback that sends RetryEvent to the given event handler.
 */
package com.bralatro.mobile.android.invest.presentation.features.login.registration

internal fun RetryHandler(model: (RegistrationEvent) -> Unit): () -> Unit {
    return fun() {
        model(RegistrationEvent.RetryEvent)
    }
}
