/*
 * Wraps a TransferStatus. Its JSON form is an object with one state key.
 */
package com.bralatro.mobile.android.invest.data.api.model

import com.squareup.moshi.JsonClass
import app.model.TransferStatus

@JvmInline
@JsonClass(generateAdapter = true)
value class TransferStateDTO(
    val state: TransferStatus
)
