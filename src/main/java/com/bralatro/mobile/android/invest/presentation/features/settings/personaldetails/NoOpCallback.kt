/*
 * A shared function object whose invoke does nothing, used as a default callback.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.personaldetails

object NoOpCallback : () -> Unit {
    override operator fun invoke() {}
}
