package com.bralatro.mobile.android.invest.presentation.features.closeaccount

import app.presentation.core.ViewEffect

/** One-off effects of the close-account screen; it sends none so far. */
sealed interface CloseAccountEffect : ViewEffect
