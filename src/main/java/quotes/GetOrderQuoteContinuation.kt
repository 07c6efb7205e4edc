/*
 * Fetches an order quote from either the estimated or the live endpoint of the API and turns it
 * into the domain quote. Money amounts go through toMoney and the timestamp through
 * ChartDate.from. Quantity, FX rate, price date, tradability, validation and maximum sell quantity
 * are copied as they are.
 */
package quotes

import app.auth.InvestApi
import chart.ChartDate
import com.bralatro.mobile.android.invest.data.api.model.OrderQuoteRequestDTO
import invest.account.toMoney
import trading.order.OrderDetails

/**
     * Requests an order quote and maps the response to [OrderDetails.OrderQuote].
     *
     * @param requestKey key sent along with the quote request
     * @param request object with quote parameters
     * @return instance of [OrderDetails.OrderQuote]
     */
    public suspend fun getOrderQuote(
        useLatestQuote: Boolean,
        sinatraApi: InvestApi,
        requestKey: String,
        request: OrderQuoteRequestDTO,): OrderDetails.OrderQuote 
		{
        // False asks for an estimated quote and true for a live one; both calls take the same key
        // and request.
        val response = if (!useLatestQuote) {
            sinatraApi.getEstimatedQuote(requestKey, request)
        } else {
            sinatraApi.getLiveQuote(requestKey, request)
        }
    
       return OrderDetails.OrderQuote(
           id = response.id,
           timestamp = ChartDate.from(response.timestamp),
           commission = response.commission.toMoney(),
           stampDuty = response.stampDuty.toMoney(),
           ptmLevy = response.ptmLevy.toMoney(),
           quantity = response.quantity,
           perShare = response.perShare.toMoney(),
           perShareInAccountCurrency = response.perShareInAccountCurrency.toMoney(),
           sharesValue = response.valueOfShares.toMoney(),
           total = response.total.toMoney(),
           fxRate = response.fxRate,
           fxFee = response.fxFee.toMoney(),
           priceDate = response.priceDate,
           tradable = response.tradable,
           validation = response.validation,
           maxSellQuantity = response.maxSellQuantity,
        )
    }
