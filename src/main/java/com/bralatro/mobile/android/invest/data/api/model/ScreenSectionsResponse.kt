/*
 * Wraps the list of screen sections found under the sections key.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScreenSectionsResponse(
    val sections: List<ScreenSection>,
)
