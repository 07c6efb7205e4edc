package app.priceplan3

object AsteriskSuffixer : (String) -> String {
    /**
     * Appends a single asterisk to the given text.
     */
    override fun invoke(text: String) = "$text*"
}
