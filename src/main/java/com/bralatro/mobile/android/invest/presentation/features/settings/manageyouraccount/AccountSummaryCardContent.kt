/*
 * Shows one labelled detail row inside a column with 16dp padding. The row's value joins the
 * account type label and the account id.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.manageyouraccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import invest.account.AccountSummary
import presentation.util.accountTypeLabel

/** The account's type and its account number, which the user can copy. */
@Composable
fun AccountSummaryCardContent(summary: AccountSummary) {
    Column(modifier = Modifier.padding(16.dp)) {
        // The two parts are joined with a single space. For example, a type label "ISA" and an id
        // "123" give "ISA 123".
        AccountDetailRow(
            label = stringResource(R.string.settings_account_details),
            value = "${accountTypeLabel(summary.type)} ${summary.id}"
        )
    }
}
