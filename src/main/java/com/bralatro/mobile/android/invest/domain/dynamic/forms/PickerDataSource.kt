package com.bralatro.mobile.android.invest.domain.dynamic.forms

/**
 * Where a picker gets its options: given inline, or fetched from a remote URL. On the wire it is
 * an object with one key naming the kind, whose value is that kind's body.
 */
sealed interface PickerDataSource

enum class PickerDataSourceType(val key: String, val type: Class<out PickerDataSource>) {
    STATIC("static", DataSource::class.java),
    REMOTE("remote", RemoteDataSourceConfig::class.java),
}
