/*
 * Builds the Compose UI for a wallet: a header with icon, balance, optional interest rate and
 * status, a row of transfer action buttons, and text lookups for wallet info types. walletHeader
 * feeds balanceHeader, which shows interestRate only when a rate string is present. walletContent
 * picks options out of wallet.actions and renders each through actionItem. Every action tap goes
 * first to onModuleEvent for analytics and then to onViewEvent for the caller to handle. In
 * inspection mode no view model is obtained and IgnoreViewEvent replaces analytics.
 */
package com.bralatro.mobile.android.invest.presentation.features.wallet

import invest.account.AccountType
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import components.StatusIndicator
import presentation.util.AmountFormatter
import formatting.formatPercentage
import money.Money
import theme.actionIconTint
import theme.infoIconTint
import theme.interestRateColor
import theme.secondaryTextColor
import app.analytics.AnalyticsAction as EventAction
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import app.wallet.WalletUIModel as Wallet
import wallets.WalletInfo
import wallets.WalletInfoType

@Composable
public fun actionItem(
    modifier: Modifier = Modifier,
    icon: Int,
    text: String,
    isEnabled: Boolean = true,
    showInfoIcon: Boolean = false,
    onClick: () -> Unit
)
{
  // A disabled action that shows an info icon stays clickable: isEnabled=false with
  // showInfoIcon=true gives isClickable=true, while the content is still drawn at disabled alpha.
  val isClickable: Boolean = isEnabled || showInfoIcon

  // Shared by the column and the IconButton so both report presses through one source; remembered
  // so it survives recomposition.
  val interactionSource = remember { MutableInteractionSource() }

  val contentAlpha: Float = if (isEnabled)
    ContentAlpha.high
  else
    ContentAlpha.disabled

  // With null indication the column draws no ripple of its own, and its presses are reported
  // through the interaction source it shares with the IconButton.
  Column(
      modifier.clickable(interactionSource, null, enabled = isClickable, role = Role.Button, onClick = onClick)
          .padding(4.dp),
      horizontalAlignment = Alignment.CenterHorizontally)
  {
    // Gets the same onClick and enablement as the column, so tapping the icon or the label
    // triggers the same action.
    IconButton(onClick, enabled = isClickable, interactionSource = interactionSource)
    {
      // Alpha comes before size and background, so both the circle and the icon fade when the
      // action is disabled.
      Icon(painterResource(icon), null,
          Modifier.alpha(contentAlpha).size(40.dp)
              .background(MaterialTheme.colors.onPrimary, CircleShape).padding(8.dp),
          tint = MaterialTheme.colors.actionIconTint)
    }

    Row(Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically)
    {
      Text(text, Modifier.alpha(contentAlpha), color = MaterialTheme.colors.secondary,
          style = MaterialTheme.typography.caption)

      // The info icon has no alpha modifier, so it stays at full strength even on a disabled
      // action.
      if (showInfoIcon)
      {
        Icon(Icons.Outlined.Info, null, Modifier.padding(start = 4.dp).size(16.dp), tint = MaterialTheme.colors.infoIconTint)
      }
    }
  }
}

/**
 * Renders up to four action buttons in a fixed order: add cash, convert, move, withdraw. Each
 * appears only when the wallet offers that option.
 */
@Composable
public fun walletContent(
    modifier: Modifier = Modifier,
    wallet: Wallet,
    accountType: AccountType,
    analyticsViewModel: AnalyticsViewModel? = if (!LocalInspectionMode.current) viewModel() else null,
    onViewEvent: (WalletEvent) -> Unit
)
{
  // Reports taps on transfer options to analytics; does nothing in previews.
  val onModuleEvent: (TransferOption) -> Unit = if (!LocalInspectionMode.current)
  {
    // Keyed on accountType and availableToInvest because the lambda reads both when sending.
    // Outside inspection mode analyticsViewModel must be non-null here, which the default
    // viewModel() supplies.
    remember(accountType, wallet.availableToInvest)
    {
      { option: TransferOption ->
        val model = analyticsViewModel!!
        // Sends the option key as the event name, with the TAPPED action, the option's category
        // and payment method, and the account type name. The wallet amount and currency code go in
        // as custom attributes.
        model.sendEvent(option.key, eventAction = EventAction.TAPPED.toString(), eventCategory = option.category,
            accountType = accountType.name, eventSubcategory = option.paymentMethod,
            customAttributes = mapOf("event.value" to wallet.availableToInvest.amount, "currency" to wallet.availableToInvest.currency.currencyCode))
      }
    }
  }
  else
  {
    // In previews, taps reach only onViewEvent.
    IgnoreViewEvent
  }

  // SpaceBetween spreads however many buttons are present across the full width.
  Row(modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically)
  {
    // Only the first AddCash option is used; if there is none, no add-cash button is drawn.
    val addCash: TransferOption.AddCash? =
      wallet.actions.filterIsInstance<TransferOption.AddCash>().firstOrNull()

    if (addCash != null)
    {
      // showInfoIcon keeps its default false here, so a disabled add-cash button cannot be
      // clicked.
      actionItem(Modifier.padding(bottom = 8.dp), R.drawable.ic_plus, stringResource(R.string.wallet_add_cash),
          addCash.isEnabled,
          onClick = remember(onModuleEvent, addCash, onViewEvent) {
            {
              // Analytics is reported before the view event, the same order as in every other
              // handler here.
              onModuleEvent(addCash)
              onViewEvent(WalletEvent.AddCash)
            }
          })
    }

    // Drawn only when findConvertOption returns an option; the event carries the whole wallet.
    wallet.findConvertOption()?.also { convert ->
      actionItem(Modifier.padding(bottom = 8.dp), R.drawable.ic_convert, stringResource(R.string.wallet_convert),
          convert.isEnabled, convert.showInfoIcon, {
            onModuleEvent(convert)
            onViewEvent(WalletEvent.ConvertCash(wallet))
          })
    }

    wallet.findMoveOption()?.also { cyreTix ->
      actionItem(Modifier.padding(bottom = 8.dp), R.drawable.ic_move_cash, stringResource(R.string.wallet_move_cash),
          cyreTix.isEnabled, cyreTix.showInfoIcon, {
            onModuleEvent(cyreTix)
            onViewEvent(WalletEvent.CyreTix(wallet))
          })
    }

    // Withdraw never shows an info icon, so it cannot be clicked when disabled; its event carries
    // only the wallet's currency.
    wallet.actions.filterIsInstance<TransferOption.Withdraw>().firstOrNull()?.also { withdraw ->
      actionItem(Modifier.padding(bottom = 8.dp), R.drawable.ic_minus, stringResource(R.string.wallet_withdraw),
          withdraw.isEnabled, false, {
            onModuleEvent(withdraw)
            onViewEvent(WalletEvent.WithdrawCash(wallet.availableToInvest.currency))
          })
    }
  }
}

@Composable
public fun balanceHeader(
    modifier: Modifier = Modifier,
    title: String,
    availableToInvest: String,
    interestRate: String = "",
    onInterestRateClick: (() -> Unit)? = null
)
{
  Column(modifier)
  {
    Row(verticalAlignment = Alignment.CenterVertically)
    {
      Text(title, color = contentColorFor(MaterialTheme.colors.primary), fontWeight = FontWeight.SemiBold,
          style = MaterialTheme.typography.subtitle2)

      // A blank rate, including the default empty string, hides the rate link entirely.
      if (!interestRate.isBlank())
      {
        // The wrapper gives interestRate a non-null handler even when onInterestRateClick is null,
        // in which case a tap does nothing.
        interestRate(Modifier.padding(start = 4.dp), interestRate,
            remember(onInterestRateClick) {
              {
                onInterestRateClick?.invoke()
              }
            })
      }
    }

    Text(availableToInvest, Modifier.padding(top = 4.dp), color = MaterialTheme.colors.secondaryTextColor,
        style = MaterialTheme.typography.body1)
  }
}

@Composable
public fun interestRate(
    modifier: Modifier,
    interestRate: String,
    onClick: () -> Unit
)
{
  val interactionSource = remember { MutableInteractionSource() }

  // Dims the row while it is pressed.
  val contentAlpha: Float = if (interactionSource.collectIsPressedAsState().value)
    ContentAlpha.medium
  else
    ContentAlpha.high

  // No ripple is drawn. Press feedback comes only from the alpha change above, which is applied to
  // both the text and the arrow.
  Row(modifier.clickable(interactionSource, null, role = Role.Button, onClick = onClick),
      verticalAlignment = Alignment.CenterVertically)
  {
    // The raw rate string goes through formatPercentage before it is inserted into the
    // wallet_interest_rate template.
    Text(stringResource(R.string.wallet_interest_rate, formatPercentage(interestRate)),
        color = MaterialTheme.colors.interestRateColor.copy(alpha = contentAlpha),
        style = MaterialTheme.typography.subtitle1)

    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.padding(start = 4.dp).size(16.dp),
        tint = MaterialTheme.colors.interestRateColor.copy(alpha = contentAlpha))
  }
}

/**
 * Lays out the wallet icon, the balance header and an optional status indicator in one row.
 */
@Composable
public fun walletHeader(
    modifier: Modifier = Modifier,
    availableToInvest: Money,
    interestRate: String?,
    onInterestRateClicked: () -> Unit,
    status: Boolean? = null
)
{
  Row(modifier, verticalAlignment = Alignment.CenterVertically)
  {
    val currency = availableToInvest.currency

    Image(painterResource(R.drawable.ic_wallet), null, Modifier.size(40.dp))

    // The currency code of availableToInvest is formatted into the title. A null interestRate
    // becomes an empty string, which balanceHeader treats as no rate.
    balanceHeader(Modifier.padding(start = 8.dp),
        stringResource(R.string.wallet_description, currency.currencyCode),
        AmountFormatter.format(availableToInvest, null),
        interestRate ?: "",
        onInterestRateClicked)

    // When status is null, neither spacer nor indicator is added; otherwise the weighted spacer
    // takes the leftover width and pushes the indicator to the row's end.
    if (status != null)
    {
      Spacer(Modifier.weight(1f))

      StatusIndicator(Modifier.padding(start = 8.dp), status)
    }
  }
}

/**
 * Maps each WalletInfoType to its description. Only CONVERT varies, choosing its text by
 * isEurWalletEnabled.
 */
@Composable
public fun WalletInfo.walletDescription(): String {
  return when (type) {
    WalletInfoType.MOVE_CASH -> stringResource(R.string.wallet_move_cash_description)
    WalletInfoType.CONVERT -> stringResource(
        if (isEurWalletEnabled) R.string.wallet_convert_currencies_description
        else R.string.wallet_convert_currencies_description_eur_wallet_disabled)
    WalletInfoType.INTEREST_RATE -> stringResource(R.string.wallet_interest_rate_description)
    WalletInfoType.BALANCE -> stringResource(R.string.wallet_balance_description)
  }
}

/**
 * The when has no else branch, so adding a WalletInfoType needs a new branch here and in
 * walletDescription; BALANCE uses the your_cash_balance string.
 */
@Composable
public fun WalletInfo.walletTitle(): String {
  return when (type) {
    WalletInfoType.MOVE_CASH -> {
      stringResource(R.string.wallet_move_cash_title)
    }
    WalletInfoType.CONVERT -> {
      stringResource(R.string.wallet_convert_currencies_title)
    }
    WalletInfoType.INTEREST_RATE -> {
      stringResource(R.string.wallet_interest_rate_title)
    }
    WalletInfoType.BALANCE -> {
      stringResource(R.string.your_cash_balance)
    }
  }
}
