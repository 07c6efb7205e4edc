package com.bralatro.mobile.android.invest.presentation.features.login

import androidx.compose.runtime.Composable
import j0.i3_2
import j0.q0_2
import k0.w_2
import k0.x_2

// Icon that follows whether the password is currently shown
internal fun LoginContent(state: LoginState): @Composable () -> Unit = {
    i3_2.b(
        imageVector = if (state.showPassword) w_2.a() else x_2.a(),
        contentDescription = null,
        tint = q0_2.a_5.current.g()
    )
}
