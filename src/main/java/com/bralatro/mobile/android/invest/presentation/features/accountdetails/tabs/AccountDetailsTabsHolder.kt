/*
 * Memberless class, taken but unused by the generic tab view model.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

class AccountDetailsTabsHolder
