package com.bralatro.mobile.android.invest.presentation.features.login.registration

/**
 * Lets code expecting a () -> RegistrationEvent supply Dismiss as a shared singleton.
 */
internal object DismissEventFactory : () -> RegistrationEvent {
    override fun invoke(): RegistrationEvent = RegistrationEvent.Dismiss
}
