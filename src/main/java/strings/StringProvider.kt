/*
 * Wraps a Context so that callers can resolve string and plural resources; format does the same
 * lookup as getString.
 */
package strings

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

class StringProvider(val context: Context) {
    fun getString(@StringRes id: Int, vararg args: Any?): String = context.getString(id, *args)

    /**
     * The quantity only picks the plural form, so pass the count in args as well if the text shows
     * it.
     */
    fun getQuantityString(@PluralsRes id: Int, quantity: Int, vararg args: Any?): String =
        context.resources.getQuantityString(id, quantity, *args)

    fun format(@StringRes id: Int, vararg args: Any?): String = context.getString(id, *args)
}
