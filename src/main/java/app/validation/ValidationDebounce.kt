/*
 * Chooses a debounce duration from an optional validation result: zero for null, one second
 * otherwise.
 */
package app.validation

import com.bralatro.mobile.android.invest.domain.nortefen.model.Validation
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

object ValidationDebounce : (Validation?) -> Duration {
				/**
				 * Called like a function, so ValidationDebounce(null) gives zero and any non-null
				 * Validation gives one second.
				 */
				override fun invoke(validation: Validation?): Duration = if (validation == null) {
								0.seconds
				} else {
								1.seconds
				}
}
