/*
 * Shows a short toast with the "error loading more messages" string on the given context each time
 * it is invoked.
 */
package accountactivity.ui

import android.content.Context
import android.widget.Toast
import com.bralatro.mobile.android.invest.R

class ShowLoadErrorToast(private val context: Context) : () -> Unit{
    override fun invoke() {
        Toast.makeText(context, R.string.activity_error_loading_more_messages, Toast.LENGTH_SHORT).show()
    }

}
