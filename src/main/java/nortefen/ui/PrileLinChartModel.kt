package nortefen.ui

import app.nortefen.model.DynamicValueType
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

/** The chart's scale: its top, middle and bottom values, as the range labels carry them. */
val PrileLin.maxValue: String? get() = rangeEndLabel
val PrileLin.midValue: String? get() = rangeMidLabel
val PrileLin.minValue: String? get() = rangeStartLabel

/** The chart's heading. */
val PrileLin.title: String? get() = header

/** A series' values, one per group of bars. */
val DynamicProperty.values: List<DynamicProperty>? get() = nested

/** The series' key, which picks its colour. */
val DynamicProperty.key: String? get() = name

val DynamicProperty.type: DynamicValueType get() = format
