package web

/** The address of a page of the web app, by its path. */
fun buildWebUrl(path: String): String = "https://invest.example/$path"
