package app.pelvovio

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.runtime.Composable

/** Every date can be picked unless the field is [readOnly]. */
@OptIn(ExperimentalMaterial3Api::class)
internal class ReadOnlyDates(private val readOnly: Boolean) : SelectableDates {
    override fun isSelectableDate(utcTimeMillis: Long): Boolean = !readOnly
}

/** The app's Material3 theme with its palette replaced by [colorScheme]. */
@Composable
internal fun AppTheme(colorScheme: ColorScheme, content: @Composable () -> Unit) =
    MaterialTheme(colorScheme = colorScheme, content = content)
