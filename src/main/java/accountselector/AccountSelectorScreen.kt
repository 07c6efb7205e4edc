/*
 * Renders a titled list of account options from the view state, with one clickable card per option
 * showing an icon, the account type label, the valuation text and a radio button. Selection is
 * derived by comparing each option's accountId with the state's selectedAccountId. Taps on either
 * the card or its radio button report that id through onAccountSelected. The list and its
 * selection change only when the caller supplies a new view state.
 */
package accountselector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.components.Card as ClickableCard
import app.ui.components.PainterImage
import com.bralatro.mobile.android.invest.R
import presentation.util.accountTypeLabel
import theme.inactiveText

@Composable
fun renderAccountSelector(
    viewState: AccountSelectorViewState,
    onAccountSelected: (String) -> Unit,
) {
    // Read on each recomposition; an empty list leaves only the heading.
    val accountSelectionOptions = viewState.accountSelectionOptions
    val selectedAccountId = viewState.selectedAccountId

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
    ) {
        Column {
            Text(
                text = stringResource(R.string.asset_details_selector_switch_account),
                modifier = Modifier.padding(bottom = 24.dp),
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h6,
            )

            // spacedBy puts 8dp only between cards, not before the first or after the last.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                accountSelectionOptions.forEach { option ->
                    val accountId = option.accountId
                    val accountType = option.accountType
                    val totalValuation = option.totalValuation
                    // If two options share an id, both show as selected; if selectedAccountId
                    // matches no option, no radio button is checked.
                    val isSelected = (accountId == selectedAccountId)
                    // The card and the radio button pass the same id to the callback, so tapping
                    // an already selected option still fires onAccountSelected.
                    ClickableCard(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { onAccountSelected(accountId) },
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            PainterImage(painter = painterResource(R.drawable.ic_bag))
                            // weight(1f) gives the text column the remaining row width, which
                            // keeps the radio button pinned to the row's end.
                            Column(
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .weight(1f),
                            ) {
                                // Besides the radio button, the label colour is the only visual
                                // cue for the selected option.
                                Text(
                                    text = accountTypeLabel(accountType),
                                    color = if (isSelected) MaterialTheme.colors.secondaryVariant else MaterialTheme.colors.inactiveText,
                                    fontWeight = FontWeight.W600,
                                    style = MaterialTheme.typography.subtitle2,
                                )
                                // totalValuation is shown exactly as given, with no formatting
                                // here.
                                Text(
                                    text = totalValuation,
                                    modifier = Modifier.padding(top = 4.dp),
                                    color = MaterialTheme.colors.onSurface,
                                    style = MaterialTheme.typography.body2,
                                )
                            }
                            // The padding comes after the 16dp size, so it shrinks the space
                            // inside that box rather than adding room around it.
                            RadioButton(
                                selected = isSelected,
                                onClick = { onAccountSelected(accountId) },
                                modifier = Modifier
                                    .width(16.dp)
                                    .height(16.dp)
                                    .padding(end = 8.dp),
                                colors = RadioButtonDefaults.colors(selectedColor = MaterialTheme.colors.secondaryVariant),
                            )
                        }
                    }
                }
            }
        }
    }
}
