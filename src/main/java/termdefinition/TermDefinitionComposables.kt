package termdefinition

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.t
import com.bralatro.mobile.android.invest.R
import j0.Text
import o2.h_2
import y.o1_2

/**
 * Shared label content for an OK button, centred text read from the R.string.ok resource.
 */
object TermDefinitionComposables {
    val okButton: @Composable o1_2.() -> Unit = {
        Text(
            text = t(
                R.string.ok
            ), textAlign = h_2(3)
        )
    }
}
