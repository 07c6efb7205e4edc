package app.navigation

import android.content.Context

class Navigator(val context: Context)
