/*
 * Reusable composable content: yes and no labels for RowScope button slots, and a dismissing
 * message.
 */
package app.welnono

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.bralatro.mobile.android.invest.R
import theme.LocalColorScheme
import theme.secondaryText

object TextButtonComposables {
  val YesButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.yes))
  }

  val NoButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.no))
  }

  /**
   * Has no RowScope receiver, so it suits plain content slots; its text takes the theme's
   * secondary text color.
   */
  val DismissingMessageLambda: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.dismissing_message),
      color = LocalColorScheme.current.secondaryText(),
    )
  }
}
