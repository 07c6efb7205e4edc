/*
 * Converts between the wire MoneyDTO and the domain Money: Moshi reads or writes the DTO, and this
 * class maps its value and currency code.
 */
package com.bralatro.mobile.android.invest.data.api.adapters

import com.bralatro.mobile.android.invest.data.api.model.MoneyDTO
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import money.Money

class MoneyAdapter {

    @FromJson
    fun fromJson(money: MoneyDTO): Money = Money(money.value, money.currencyCode)

    @ToJson
    fun toJson(money: Money): MoneyDTO = MoneyDTO(money.currency.currencyCode, money.amount)

}
