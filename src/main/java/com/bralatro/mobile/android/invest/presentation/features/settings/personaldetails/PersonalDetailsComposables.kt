/*
 * Renders the personal details settings screen, which switches between a loading indicator, the
 * user's details or a generic error message according to the view model's state. The view model is
 * obtained through Hilt, and its `uiState` is collected in a lifecycle-aware way, so each new
 * state recomposes the screen. In the Data state, `showPersonalDetailsContent` lays out
 * `showUserInfoSection` (label and value rows in a card), an address label, `showAddressSection`
 * (non-empty address lines in a card) and a centred change-details button. Navigation stays with
 * the caller: back goes to `onBackClick` and the button calls the caller's `changeUserDetails`.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.personaldetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.me.model.Address
import com.bralatro.mobile.android.invest.domain.me.model.UserInfo
import app.ui.components.Card as ClickableCard
import app.ui.components.LabelText
import app.ui.components.AppScaffold
import app.ui.components.LoadingContent
import app.ui.components.SmallTopBar
import app.ui.components.TextButton
import app.ui.components.TitleAndSubtitle
import app.ui.components.cardCornerRadius
import screen.ScreenSetup
import com.bralatro.mobile.android.invest.presentation.features.settings.personaldetails.PersonalDetailsState as PersonalDetailsViewState

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun showPersonalDetailsScreen(
    onBackClick: () -> Unit = NoOpCallback,
    changeUserDetails: () -> Unit
) {
    ScreenSetup()

    // The Hilt view model is scoped to the current navigation entry or owner, so recompositions
    // receive the same instance rather than a new one.
    val vm = hiltViewModel<PersonalDetailsViewModel>()

    // `state` is a delegated property, so Kotlin cannot smart-cast it inside `when`; the Data
    // branch therefore needs the explicit cast below.
    val state by vm.uiState.collectAsStateWithLifecycle()

    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SmallTopBar(
                title = stringResource(id = R.string.settings_personal_details),
                navigateUp = onBackClick,
                scrollBehavior = it
            )
        }
    ) {
        when (state) {
            is PersonalDetailsViewState.Loading -> {
                LoadingContent()
            }
            is PersonalDetailsViewState.Data -> {
                // `remember` keyed on `changeUserDetails` keeps one wrapper instance across
                // recompositions. It makes a new wrapper only when the caller passes an unequal
                // lambda, so the content receives a stable argument.
                val onChangeDetails = remember(changeUserDetails) { CallbackWrapper(changeUserDetails) }
                showPersonalDetailsContent(
                    userInfo = (state as PersonalDetailsViewState.Data).userInfo,
                    changeUserDetails = onChangeDetails
                )
            }
            is PersonalDetailsViewState.Error -> {
                TitleAndSubtitle(
                    modifier = Modifier.fillMaxWidth(),
                    subtitle = stringResource(id = R.string.error_generic_message)
                )
            }
            else -> {}
        }
    }
}

@Composable
fun showPersonalDetailsContent(
    modifier: Modifier = Modifier,
    userInfo: UserInfo,
    changeUserDetails: () -> Unit
) {
    // The padding is start, top, end and bottom, with no bottom padding. Padding is applied before
    // `verticalScroll`, so it sits outside the scrolling region and the content scrolls within it.
    Column(
        modifier
            .fillMaxSize()
            .padding(16.dp, 16.dp, 16.dp, 0.dp)
            .verticalScroll(rememberScrollState())
    ) {
        showUserInfoSection(userInfo)

        LabelText(
            modifier = Modifier.padding(0.dp, 24.dp, 0.dp, 16.dp),
            text = stringResource(id = R.string.me_address),
        )
        showAddressSection(address = userInfo.address)

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            TextButton(
                modifier = Modifier.padding(0.dp, 16.dp, 0.dp, 0.dp),
                text = stringResource(R.string.me_change_details),
                onClick = changeUserDetails
            )
        }
    }
}

@Composable
fun showUserInfoSection(userInfo: UserInfo) {
    // Each pair is a label and a value, and their order here sets the row order on screen. The
    // email is lowercased for display only; the name and phone are shown as given.
    val infoSection = listOf(
        stringResource(R.string.me_name) to userInfo.fullName,
        stringResource(R.string.me_email) to userInfo.emailAddress.lowercase(),
        stringResource(R.string.me_phone) to userInfo.mobilePhoneNumber
    )

    ClickableCard(
        modifier = Modifier.padding(0.dp, 16.dp, 0.dp, 0.dp),
        shape = RoundedCornerShape(cardCornerRadius())
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            infoSection.forEach {
                // With `SpaceBetween`, the label sits at the start and the value is pushed to the
                // end. The 8dp start padding on the value keeps a gap when a long value meets the
                // label.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = it.first,
                        color = contentColorFor(MaterialTheme.colorScheme.primary),
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Text(
                        text = it.second,
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colorScheme.onSecondary,
                        textAlign = TextAlign.End,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}

@Composable
fun showAddressSection(address: Address) {
    // The order is fixed as three address lines followed by the postcode.
    val addressSection = listOf(
        address.addressLine1,
        address.addressLine2,
        address.addressLine3,
        address.postcode
    )

    ClickableCard(
        modifier = Modifier.padding(0.dp),
        shape = RoundedCornerShape(cardCornerRadius())
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            addressSection.forEach {
                // Empty address lines are skipped
                if (it.isNotEmpty()) {
                    Text(
                        text = it,
                        modifier = Modifier.padding(vertical = 4.dp),
                        color = MaterialTheme.colorScheme.primaryContainer,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}
