package app.navigation

import android.net.Uri

/** Whether the URI is a web address (http or https). */
val Uri.isHttpUri: Boolean
    get() = scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
