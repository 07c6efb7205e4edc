package links

/** Only a link with an address can be opened. */
fun canOpenLink(url: String?): Boolean = !url.isNullOrBlank()
