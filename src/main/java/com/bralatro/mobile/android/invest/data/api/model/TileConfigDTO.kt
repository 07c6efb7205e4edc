/*
 * Holds one tile's configuration as read from JSON.
 */
package com.bralatro.mobile.android.invest.data.api.model

import app.model.NudgeType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TileConfigDTO(
    val id: String,
    val icon: LinkDTO,
    val isAvailableWithLimitedAccess: Boolean,
    val link: LinkDTO,
    val title: String,
    val type: NudgeType,
    val order: Int
) {
    /**
     * Computed rather than a constructor parameter, so JSON never reads or writes it.
     */
    val isNotAvailableWithLimitedAccess: Boolean
        get() = isAvailableWithLimitedAccess.not()
}
