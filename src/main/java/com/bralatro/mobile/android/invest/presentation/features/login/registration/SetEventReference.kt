/*
 * Exposes the model's setEvent as a plain event callback.
 */
package com.bralatro.mobile.android.invest.presentation.features.login.registration

internal fun SetEventReference(model: RegistrationViewModel): (RegistrationEvent) -> Unit {
    return model::setEvent
}
