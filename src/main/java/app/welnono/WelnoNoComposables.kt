/*
 * Fixed composable lambdas for the form flow: a completion screen with hard-coded copy, plus back
 * and cancel icons.
 */
package app.welnono

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.domain.dynamic.forms.FormCompletion
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.CompletionContent

object WelnoNoComposables {
  /**
   * The CTA callback is EmptyAction, so pressing Done does nothing here; the detail text joins two
   * sentences with plus.
   */
  val FormCompletionContent: @Composable () -> Unit = {
    CompletionContent(
      completion = FormCompletion(
        title = "Your details have been updated",
        detail = "We're creating your illustration, based on the inputs you provided."
          .plus(" This should only take a minute."),
        ctaTitle = "Done"),
      EmptyAction)
  }

  /**
   * Both icons pass a null contentDescription, so accessibility services treat them as decorative.
   */
  val BackIconLambda: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.ArrowBack,
      contentDescription = null)
  }

  val CancelIconLambda: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.Cancel,
      contentDescription = null)
  }
}
