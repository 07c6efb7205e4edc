/*
 * Reports whether the dark theme applies, as the context's night mode decides.
 */
package presentation.util

import android.content.Context

object AndroidUtil {
    fun useDarkTheme(context: Context): Boolean = context.isNightMode()
}
