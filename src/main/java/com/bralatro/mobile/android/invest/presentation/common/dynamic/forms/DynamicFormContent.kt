/*
 * Shows the form as a single FormScreen when its URI contains "accountInitialRegistration"; any
 * other URI gets the multi-page DynamicFormNavHost.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import androidx.compose.runtime.Composable

@Composable
fun DynamicFormContent(activity: DynamicFormActivity) {
    val formUri = activity.formUri
    if (formUri.contains("accountInitialRegistration")) {
        FormScreen(activity, formUri)
    } else {
        DynamicFormNavHost(activity, formUri)
    }
}
