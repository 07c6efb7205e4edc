/*
 * Provides two pieces for the marketing preferences screen. One is a card that opens Android's
 * notification settings page for this app. The other is a placeholder list shown while a section
 * loads.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences

import android.content.Intent
import android.provider.Settings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.skeleton.PlaceholderList
import com.bralatro.mobile.android.invest.R
import settings.IconCard

/** Opens the system settings of this app's notifications. */
@Composable
internal fun SettingsIconComposable() {
    // The context is read during composition and captured by the click lambda below.
    val context = LocalContext.current
    // EXTRA_APP_PACKAGE tells the system page which app to show. FLAG_ACTIVITY_NEW_TASK lets
    // startActivity work even when the context is not an activity.
    IconCard(
        icon = Icons.Outlined.Notifications,
        titleRes = R.string.settings_push_notification_preferences,
        onClick = {
            context.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    )
}

/** Shimmering rows standing in for a preferences section while it loads. */
@Composable
internal fun SkeletonLoadingComposable() {
    // Always draws three placeholder rows, however many preferences load later.
    PlaceholderList(modifier = Modifier, count = 3)
}
