package com.bralatro.mobile.android.invest.presentation.features.login

import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff

// Icon that follows whether the password is currently shown
internal fun LoginContent(state: LoginState): @Composable () -> Unit = {
    Icon(
        imageVector = if (state.showPassword) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
        contentDescription = null,
        tint = MaterialTheme.colors.onSurface
    )
}
