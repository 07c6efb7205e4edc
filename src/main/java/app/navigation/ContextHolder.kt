package app.navigation

import android.content.Context

/** Holds the application context for the classes that start screens from outside an activity. */
class ContextHolder(val context: Context)
