/*
 * Tax form kinds; Moshi reads and writes them by their @Json names.
 */
package invest.tax

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TaxFormType {
    @Json(name = "W-8BEN")
    W8BEN,

    @Json(name = "W-9")
    W9;
}
