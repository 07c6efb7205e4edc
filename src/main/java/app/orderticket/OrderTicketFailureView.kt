/*
 * Draws a centred order-failure panel: an error icon, a bold heading, a message chosen from asset
 * class, order type and trade direction, a tappable phone number and a retry button. Both text
 * choices test the fund asset class first, then the limit order types, then the market order
 * types. Any other order type throws NoWhenBranchMatchedException while composing. Tapping inside
 * the phone span calls BrowserLauncher with the composition's context. The retry button calls
 * retryRequest, which the caller supplies.
 */
package app.orderticket

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import invest.product.AssetClass
import presentation.util.BrowserLauncher
import com.bralatro.mobile.android.invest.R
import app.ui.components.TextButton as BrandedButton
import app.ui.components.Button as BrandedButton
import app.nortefen.model.ButtonStyle
import trading.order.OrderType
import trading.order.TradeDirection
import theme.iconTint
import kotlin.NoWhenBranchMatchedException

@Composable
fun renderFailure(
    assetClass: AssetClass,
    orderType: OrderType,
    tradeDirection: TradeDirection,
    retryRequest: () -> Unit
) {
    // Read here during composition because the click lambda below is not composable and cannot
    // read LocalContext itself.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painter = painterResource(R.drawable.ic_error),
                contentDescription = null,
                modifier = Modifier
                    .width(48.dp)
                    .height(48.dp),
                tint = MaterialTheme.colors.iconTint
            )

            Text(
                text = when {
                    // Fund is tested before order type, so a fund order always gets the fund
                    // heading; for example, FUND with MARKET_ORDER_BY_VALUE and SELL still shows
                    // the fund text.
                    assetClass == AssetClass.FUND -> stringResource(R.string.order_ticket_fund_order_failed)
                    orderType == OrderType.LIMIT_ORDER_BY_VALUE || orderType == OrderType.LIMIT_ORDER_BY_QUANTITY -> {
                        stringResource(R.string.order_ticket_limit_order_failed_header)
                    }
                    orderType == OrderType.MARKET_ORDER_BY_QUANTITY || orderType == OrderType.MARKET_ORDER_BY_VALUE -> {
                        // Only market orders split the heading by direction; both limit types
                        // share one heading whatever the direction.
                        when (tradeDirection) {
                            TradeDirection.BUY -> stringResource(R.string.order_ticket_buy_trade_failed_header)
                            TradeDirection.SELL -> stringResource(R.string.order_ticket_sell_trade_failed_header)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            // Same order of checks as the heading, but here the market message ignores trade
            // direction.
            val failMessage = when {
                assetClass == AssetClass.FUND -> stringResource(R.string.order_ticket_fund_order_failed_message)
                orderType == OrderType.LIMIT_ORDER_BY_VALUE || orderType == OrderType.LIMIT_ORDER_BY_QUANTITY -> {
                    stringResource(R.string.order_ticket_limit_order_failed_message)
                }
                orderType == OrderType.MARKET_ORDER_BY_QUANTITY || orderType == OrderType.MARKET_ORDER_BY_VALUE -> {
                    stringResource(R.string.order_ticket_market_order_failed_message)
                }
                else -> throw NoWhenBranchMatchedException()
            }

            val formattedText = buildAnnotatedString {
                // The message uses onBackground and the number uses secondaryVariant, so the
                // tappable part stands out.
                withStyle(SpanStyle(color = MaterialTheme.colors.onBackground)) {
                    append(failMessage)
                }
                // The "phone" annotation spans the number and the trailing full stop
                pushStringAnnotation("phone", "+44 (0)20 7946 0000")
                withStyle(SpanStyle(color = MaterialTheme.colors.secondaryVariant)) {
                    append("+44 (0)20 7946 0000")
                }
                append(".")
                pop()
            }

            // onClick gets the character offset that was tapped; a lookup from that offset to the
            // same offset returns only the annotations covering that character.
            ClickableText(
                text = formattedText,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(textAlign = TextAlign.Center),
                onClick = { offset ->
                    formattedText.getStringAnnotations("phone", offset, offset)
                        .firstOrNull()?.let {
                            // Taps on the message text find no "phone" annotation and do nothing.
                            // The launcher gets only the context, not the annotation's stored
                            // number.
                            BrowserLauncher.launch(context)
                        }
                }
            )

            // The weighted spacer gives any height the column has left to this gap, above the
            // retry button.
            Spacer(modifier = Modifier.weight(1f))

            // retryRequest is passed straight through as the click handler. The 128dp top padding
            // keeps the button well apart from the message.
            BrandedButton(
                onClick = retryRequest,
                style = ButtonStyle.PRIMARY,
                text = stringResource(R.string.order_ticket_try_again),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 128.dp, bottom = 16.dp)
            )
        }
    }
}
