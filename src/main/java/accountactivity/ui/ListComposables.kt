/*
 * Holds reusable composable lambdas for the activity list as object properties, so each one is
 * created once: a label for an animated title, a loading indicator padded 8 dp from the top, and a
 * no-activity message shown as a title inside a lazy list item.
 */
package accountactivity.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import app.ui.components.LabelText
import app.ui.components.LoadingContent
import app.ui.components.showTitle

@Suppress("ktlint")
object ListComposables {
    val animatedTitleComposable: @Composable AnimatedVisibilityScope.(String) -> Unit = {
            title -> LabelText(text = title)
    }
    val spacerItemComposable: @Composable LazyItemScope.() -> Unit = {
        LoadingContent(modifier = Modifier.padding(top = 8.dp))
    }
    val noActivityComposable: @Composable LazyItemScope.() -> Unit = {
        showTitle(R.string.activity_no_activity)
    }
}
