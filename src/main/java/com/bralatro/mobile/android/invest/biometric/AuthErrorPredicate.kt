/*
 * Accepts a throwable only when it is an AuthenticationException or a subclass of it.
 */
package com.bralatro.mobile.android.invest.biometric

import io.reactivex.functions.Predicate

object AuthErrorPredicate : Predicate<Throwable> {
    override fun test(error: Throwable) = error is AuthenticationException
}
