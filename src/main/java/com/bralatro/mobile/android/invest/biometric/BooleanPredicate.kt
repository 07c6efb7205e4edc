/*
 * Returns the Boolean unchanged, so a filter using it keeps only true values.
 */
package com.bralatro.mobile.android.invest.biometric

import io.reactivex.functions.Predicate

object BooleanPredicate : Predicate<Boolean> {
    override fun test(value: Boolean) = value
}
