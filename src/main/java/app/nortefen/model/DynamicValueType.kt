/*
 * Value kinds that JSON names map onto, covering text, booleans, money, numbers, dates and a
 * hidden marker.
 */
package app.nortefen.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class DynamicValueType {

    @Json(name = "string")
    STRING,

    @Json(name = "boolean")
    BOOLEAN,

    @Json(name = "currency")
    CURRENCY,

    @Json(name = "price")
    PRICE,

    @Json(name = "amount")
    AMOUNT,

    @Json(name = "date")
    DATE,

    @Json(name = "number")
    NUMBER,

    @Json(name = "datetime")
    DATETIME,

    @Json(name = "percentage")
    PERCENTAGE,

    @Json(name = "priceWithPercentage")
    PRICE_WITH_PERCENTAGE,

    @Json(name = "priceLarge")
    PRICE_LARGE,

    @Json(name = "hidden")
    HIDDEN,

    /**
     * This constant has no Json name, so Moshi reads it only from the literal "UNKNOWN".
     */
    UNKNOWN
}
