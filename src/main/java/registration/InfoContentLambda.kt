/*
 * Composable wrapper that renders RegistrationInfo, so it can be used as a slot lambda.
 */
package registration

import androidx.compose.runtime.Composable

@Composable
internal fun InfoContentLambda() {
    RegistrationInfo()
}
