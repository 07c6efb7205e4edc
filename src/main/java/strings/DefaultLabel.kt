package strings

/** What a picker shows when its data source has no placeholder: nothing. */
const val DEFAULT_LABEL = ""
