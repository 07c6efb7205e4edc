/*
 * Reusable composable slots for an email field: a Material Email icon with no content description,
 * and a label reading the login_email string in the theme's onSurfaceVariant color.
 */
package registration.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.LocalColorScheme
import com.bralatro.mobile.android.invest.R

object EmailComposables {

	val EmailIconContent: @Composable () -> Unit = { Icon(imageVector = Icons.Default.Email, contentDescription = null) }

	val EmailFieldContent: @Composable () -> Unit = { Text(text = stringResource(R.string.login_email), color = LocalColorScheme.current.onSurfaceVariant) }
}
