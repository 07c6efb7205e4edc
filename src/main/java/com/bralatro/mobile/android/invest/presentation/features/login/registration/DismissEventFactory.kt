/*
 * Supplies the Dismiss registration event each time it is invoked, as a no-argument function.
 */
package com.bralatro.mobile.android.invest.presentation.features.login.registration

internal object DismissEventFactory : () -> RegistrationEvent2 {
    override fun invoke(): RegistrationEvent2 = RegistrationEvent2.Dismiss
}
