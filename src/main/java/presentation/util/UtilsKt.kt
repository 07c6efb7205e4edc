/*
 * Compose and coroutine helpers that build a localized account-type label, open this app's system
 * settings page, conditionally transform a value and suspend while a check holds.
 */
package presentation.util

import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import analytics.mparticle.NotStartedCheck
import com.bralatro.mobile.android.invest.R
import invest.account.AccountType
import kotlinx.coroutines.delay

@Composable
public fun accountTypeLabel(accountType: AccountType?): String = when (accountType) {
    AccountType.GIA -> stringResource(R.string.account_type_dealing)
    AccountType.ISA -> stringResource(R.string.account_type_isa)
    AccountType.SIPP -> stringResource(R.string.account_type_sipp)
    // A null type yields the empty-string resource.
    null -> stringResource(R.string.empty_string)
}

@Composable
public fun openAppSettings() {
    val context = LocalContext.current
    val intent = Intent().apply {
        action = ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI points the settings screen at this app.
        data = Uri.fromParts("package", context.packageName, null)
    }
    // Launch failures are swallowed, so nothing happens if no activity handles the intent.
    runCatching { context.startActivity(intent) }
}

/**
 * Returns the receiver unchanged when the predicate fails: 5.transformIf({ it > 3 }) { it * 2 }
 * gives 10, but 2 stays 2.
 */
public inline fun <T> T.transformIf(
    predicate: (T) -> Boolean,
    block: (T) -> T
): T = if (predicate(this)) block(this) else this

// Polls the condition every interval until it turns false
public suspend fun waitWhile(interval: Long, condition: NotStartedCheck) {
    // The check runs before the first delay, so a false condition returns at once, and one that
    // stays true suspends until the coroutine is cancelled.
    while (condition()) {
        delay(interval)
    }
}
