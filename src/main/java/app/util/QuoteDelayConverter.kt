package app.util

import app.model.QuoteDelay

/** Room converter of a price type: stored by name; a missing or blank name reads as DELAYED. */
class QuoteDelayConverter {
    fun toName(type: QuoteDelay?): String = (type ?: QuoteDelay.DELAYED).name

    fun fromName(name: String?): QuoteDelay = if (name.isNullOrBlank()) QuoteDelay.DELAYED else QuoteDelay.valueOf(name)
}
