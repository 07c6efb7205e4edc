/*
 * Reusable composable lambdas for the goal details screen: a back-arrow icon, the title and
 * message of the delete-confirmation dialog, and two previews. Each is a top-level value, so the
 * same instance can be passed to any slot that takes composable content. The text and icon read
 * the theme's onSurface colour while composing, so they follow the active colour scheme. The
 * previews pass no-op callbacks and sample values, so they can render without a view model.
 */
package goals.details.ui

import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import invest.account.AccountType
import money.Money

/**
 * The content description is null, so accessibility services treat the arrow as decorative.
 */
internal val backIconLambda = @Composable {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

internal val deleteDialogTitleLambda = @Composable {
    Text(
        text = stringResource(id = R.string.goal_delete_confirm_title),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.SemiBold,
    )
}

internal val deleteDialogMessageLambda = @Composable {
    Text(
        text = stringResource(id = R.string.goal_delete_confirm_message),
        color = MaterialTheme.colorScheme.onSurface,
    )
}

// Preview content with sample goal data
internal val goalDetailsContentPreviewLambda = @Composable {
    GoalDetails(
        Modifier.fillMaxSize(),
        false,
        "Home",
        "Home",
        AccountType.GIA,
        Money("10000.00", "GBP"),
        null,
        false,
        IgnoreStringAction,
    )
}

/**
 * The action callbacks are no-ops, so tapping the actions in a preview changes nothing.
 */
internal val goalDetailsActionsPreviewLambda = @Composable {
    GoalDetailsActions(
        Modifier.fillMaxWidth().padding(16.dp),
        false,
        EmptyUnitLambda,
        IgnoreEventLambda,
    )
}
