/*
 * Builds a callback that sends DismissEvent to the given registration view model.
 */
package com.bralatro.mobile.android.invest.presentation.features.login.registration

internal fun DismissHandler(model: RegistrationViewModel): () -> Unit {
    return fun() {
        model.setEvent(RegistrationEvent.DismissEvent)
    }
}
