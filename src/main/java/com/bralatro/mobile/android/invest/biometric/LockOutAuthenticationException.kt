/*
 * Carries localizedErrorMessage; the base message and cause are left unset.
 */
package com.bralatro.mobile.android.invest.biometric

class LockOutAuthenticationException(
    val localizedErrorMessage: String
) : Exception()
