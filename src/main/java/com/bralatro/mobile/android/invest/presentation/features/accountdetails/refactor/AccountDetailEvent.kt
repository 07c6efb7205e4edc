package com.bralatro.mobile.android.invest.presentation.features.accountdetails.refactor

import app.presentation.core.ViewEffect

/** One-off effects of the account details screen. */
interface AccountDetailEvent : ViewEffect

/** An account's id. */
typealias AccountId = String
