/*
 * Carries errorMessage alongside message; AuthErrorConsumer hands errorMessage to the biometric
 * callback.
 */
package com.bralatro.mobile.android.invest.biometric

class AuthenticationException(
    message: String,
    val errorMessage: String,
) : Exception(message)
