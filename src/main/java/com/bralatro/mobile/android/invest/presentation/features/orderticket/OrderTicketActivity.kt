/*
 * Opens the order ticket screen and exposes its launch arguments to the composed content.
 * Launcher.start packs the account id, product id, trade direction and optional input into the
 * intent under fixed keys. The activity reads them back lazily through the matching getters.
 * onCreate switches the window to edge-to-edge and sets a scaffold whose content is built with
 * this activity.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import modifiers.screenInsetsPadding as insetsPadding
import modifiers.screenPadding
import app.navigation.ScreenScaffold
import orderticket.OrderTicketBaseActivity
import trading.order.TradeDirection

public class OrderTicketActivity : OrderTicketBaseActivity() {

    /**
     * Lazy, so the intent is read on first access after the activity has received it; a missing
     * extra throws IllegalArgumentException with the given message.
     */
    private val tradeDirectionLazy: Lazy<TradeDirection> = lazy {
        val direction = intent.getSerializableExtra("trade_direction") as TradeDirection?
        requireNotNull(direction) { "Required value was null." }
    }

    private val productIdLazy = lazy {
        val productId = intent.getStringExtra("product_id")
        requireNotNull(productId) { "Required value was null." }
    }

    private val accountIdLazy = lazy {
        val accountId = intent.getStringExtra("account_id")
        requireNotNull(accountId) { "Required value was null." }
    }

    /**
     * Optional: this yields null when no input extra was put, unlike the three required values.
     */
    private val inputLazy = lazy {
        intent.getStringExtra("input")
    }

    val tradeDirection: TradeDirection get() = tradeDirectionLazy.value
    val productId: String get() = productIdLazy.value
    val accountId: String get() = accountIdLazy.value
    val input: String? get() = inputLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            ScreenScaffold(Modifier.insetsPadding().screenPadding()) {
                OrderTicketContent(activity = this@OrderTicketActivity)()
            }
        }
    }

    public object Launcher {

        public fun start(
            context: Context,
            preSelectedAccountId: String,
            productId: String,
            tradeDirection: TradeDirection,
            input: String?
        ) {
            context.startActivity(
                Intent(
                    context,
                    OrderTicketActivity::class.java
                ).apply {
                    putExtra("account_id", preSelectedAccountId)
                    putExtra("product_id", productId)
                    // Read back by getSerializableExtra under the same key, which also matches the
                    // key AvailableToTradeViewModel reads from saved state.
                    putExtra("trade_direction", tradeDirection)
                    putExtra("input", input)
                }
            )
        }
    }

    private companion object {
        private const val requestCode = 0
    }
}
