/*
 * Draws a 16 dp close icon aligned to the end edge of its enclosing column, tinted with the
 * theme's onBackground colour.
 */
package nortefen.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import com.bralatro.mobile.android.invest.R

/**
 * It is an extension on ColumnScope so that align(Alignment.End) is available, which means it can
 * only be called inside a Column.
 */
@Composable
fun ColumnScope.CloseIconContent() =
    Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.End)
            .size(16.dp),
        tint = MaterialTheme.colors.onBackground
    )
