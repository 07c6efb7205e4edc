/*
 * Builds the settings screen where a user manages marketing, tracking and push notification
 * preferences with Jetpack Compose. ManagePreferencesScaffold puts ManagePreferencesContent under
 * a top bar and passes it a handler built from the scaffold state and a coroutine scope, which
 * becomes the tracking section's message callback. The content is one scrolling column with three
 * labeled parts: marketing toggles backed by MarketingPreferencesViewModel, tracking toggles
 * backed by ManageTrackingPreferencesViewModel, and a card holding SettingsIconComposable. Both
 * view-model parts show a skeleton card while loading and crossfade to an error text or their
 * toggles. Any effect the marketing view model emits shows a generic error toast and navigates
 * back.
 */
package com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences

import android.widget.Toast
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cookies.CookieCategories
import app.tracking.PreferencesSection
import app.ui.components.Card as ClickableCard
import app.ui.components.AppScaffold
import app.ui.components.SmallTopBar
import app.ui.components.CenteredTopBar
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.MarketingPreferencesDTO
import com.bralatro.mobile.android.invest.presentation.features.tracking.manage.ManageTrackingPreferencesViewModel
import kotlinx.coroutines.flow.Flow
import marketing.preferences.ui.MarketingPreferencesContent2
import app.presentation.core.ViewEffect as MarketingPreferencesModule
import marketing.preferences.ui.TrackingOptOutButtonContent
import tracking.manage.ErrorState
import tracking.manage.TrackingPreferenceFilters

/**
 * LaunchedEffect is keyed on Unit, so collection starts once when this enters composition and is
 * not restarted when effects or onBack change later. The emitted value is never inspected: every
 * emission, null included, shows the same toast and then calls onBack.
 */
@Composable
private fun ConfigureSideEffects(effects: Flow<MarketingPreferencesModule?>, onBack: () -> Unit) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        effects.collect {
            // The context is captured from LocalContext at composition, so the toast is tied to
            // the host that composed this screen.
            Toast.makeText(context, R.string.error_generic_message, Toast.LENGTH_SHORT).show()
            onBack()
        }
    }
}

/**
 * Renders only the marketing part; callers supply the surrounding label and scroll container.
 */
@Composable
fun MarketingPreferencesScreen(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
) {
    val viewModel = hiltViewModel<MarketingPreferencesViewModel>()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so state
    // updates pause in the background.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()

    ConfigureSideEffects(viewModel.effects, onBack)

    // The crossfade target is a Boolean, so it animates only between loading and not loading. A
    // change from ErrorState to Content swaps without a fade because the target stays false.
    Crossfade(
        targetState = viewState is MarketingPreferencesState.LoadingState,
    ) {
        if (it) {
            ManagePreferencesDivider(Modifier.fillMaxWidth().padding(horizontal = 16.dp))
        } else {
            // Copying the delegated viewState into a local lets the branches smart-cast it. Any
            // state other than ErrorState or Content draws nothing.
            when (val localState = viewState) {
                is MarketingPreferencesState.ErrorState ->
                    app.ui.components.TitleAndSubtitle(
                        modifier = modifier.fillMaxWidth(),
                        subtitle = stringResource(id = R.string.error_generic_message),
                    )

                is MarketingPreferencesState.Content ->
                    MarketingPreferencesContent(
                        modifier = modifier.fillMaxWidth(),
                        preferences = localState.marketingPreferences,
                        onPreferenceChanged = com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.PreferencesChangedHandler(viewModel),
                        onUnsubscribe = com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.UnsubscribeAllHandler(viewModel),
                    )

                else -> {}
            }
        }
    }
}

/**
 * Uses the material scaffold state, not the material3 one, because AppScaffold and
 * ErrorMessageHandler take that type.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun ManagePreferencesScaffold(navigateUp: () -> Unit) {
    val scaffoldState = androidx.compose.material.rememberScaffoldState()

    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = { scrollBehavior ->
            SmallTopBar(
                title = stringResource(id = R.string.settings_choose_your_preferences),
                navigateUp = navigateUp,
                scrollBehavior = scrollBehavior
            )
        }
    ) { paddings ->
        val coroutineScope = rememberCoroutineScope()
        // The same scaffoldState given to AppScaffold goes into ErrorMessageHandler, so tracking
        // messages passed through onValueChange reach this scaffold.
        ManagePreferencesContent(
            modifier = Modifier.padding(paddings),
            onValueChange = com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.ErrorMessageHandler(coroutineScope, scaffoldState),
            onBack = navigateUp,
        )
    }
}

/**
 * The default model comes from Hilt, so callers can pass a different view model instead.
 */
@Composable
internal fun TrackingPreferencesSection(
    modifier: Modifier = Modifier,
    model: ManageTrackingPreferencesViewModel = hiltViewModel(),
    onValueChange: (String) -> Unit
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()

    val (isLoading, errorState) = uiState.isLoading to uiState.errorState
    // A Pair is the crossfade target, so a fade runs whenever the loading flag or the error state
    // changes by equality.
    Crossfade(
        targetState = isLoading to errorState,
    ) {
        Column(modifier = modifier) {
            val (localIsLoading, localErrorState) = it

            if (localIsLoading) {
                ManagePreferencesDivider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                )
            } else if (localErrorState != null) {
                PreferencesStateError(
                    modifier = Modifier.fillMaxWidth(),
                    errorState = localErrorState,
                    onValueChange = onValueChange,
                )
            } else {
                // Strictly necessary categories are dropped here; this list only feeds the opt-out
                // row's checked value, not the toggles above it.
                val preferences = uiState.trackingPreferences.filterNot {
                    CookieCategories.isStrictlyNecessary(it)
                }

                // This reads the latest uiState rather than the faded pair. An empty preference
                // list draws nothing in this branch, not even the opt-out row.
                if (uiState.trackingPreferences.isNotEmpty() && uiState.errorState != ErrorState.LoadFailedState) {
                    PreferencesSection(
                        preferences = TrackingPreferenceFilters.filterDisabled(uiState),
                        alwaysActivePreferences = TrackingPreferenceFilters.filterEnabled(uiState),
                        onPreferenceChanged = com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.TrackingToggleHandler(model),
                        color = androidx.compose.material.MaterialTheme.colors.surface,
                    )

                    // checked is true when no non-necessary preference is consented. For example,
                    // with two non-necessary categories both unconsented, checked is true and the
                    // button below is disabled. If either one is consented, checked is false.
                    OptOutOfAllRow(
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp),
                        checked = preferences.none { it.consented },
                        onClick = com.bralatro.mobile.android.invest.presentation.features.settings.marketingpreferences.TrackingDismissHandler(model),
                    )
                }
            }
        }
    }
}

/**
 * Both view-model sections sit inside this single verticalScroll column, so they scroll together
 * with the intro text and the push card.
 */
@Composable
internal fun ManagePreferencesContent(
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    onBack: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth().minimumInteractiveComponentSize()
            .verticalScroll(rememberScrollState())
    ) {
        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(id = R.string.marketing_pref_intro),
            color = androidx.compose.material.MaterialTheme.colors.onSurface,
            style = androidx.compose.material.MaterialTheme.typography.body2
        )

        app.ui.components.LabelFromResource(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            resId = R.string.marketing_pref
        )
        MarketingPreferencesScreen(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            onBack = onBack,
        )

        app.ui.components.LabelFromResource(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            resId = R.string.tracking_preferences
        )
        TrackingPreferencesSection(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            onValueChange = onValueChange,
        )

        app.ui.components.LabelFromResource(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp),
            resId = R.string.settings_push_notification_preferences
        )
        ClickableCard(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 8.dp
            )
        ) {
            SettingsIconComposable()
        }
    }
}

/**
 * Despite its name, this draws a card wrapping SkeletonLoadingComposable. Both sections use it as
 * their loading placeholder.
 */
@Composable
internal fun ManagePreferencesDivider(modifier: Modifier = Modifier) {
    ClickableCard(modifier = modifier) {
        SkeletonLoadingComposable()
    }
}

@Composable
internal fun OptOutOfAllRow(modifier: Modifier = Modifier, checked: Boolean, onClick: () -> Unit) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(id = R.string.tracking_opt_out_of_all),
            style = androidx.compose.material.MaterialTheme.typography.caption
        )

        // The button is enabled only while checked is false, so it can be pressed only while some
        // non-necessary preference is still consented.
        TextButton(onClick = onClick, enabled = checked.not()) {
            TrackingOptOutButtonContent(isTrackingOptedOut = checked)
        }
    }
}

@Composable
internal fun PreferencesStateError(
    modifier: Modifier = Modifier,
    errorState: ErrorState,
    onValueChange: (String) -> Unit
) {
    // For SaveFailedState the callback runs during composition, so it is called again on each
    // recomposition of this branch. For LoadFailedState a subtitle is drawn instead. Other states
    // draw nothing.
    when (errorState) {
        is ErrorState.SaveFailedState -> onValueChange(
            stringResource(id = R.string.tracking_save_preferences_error)
        )

        is ErrorState.LoadFailedState -> app.ui.components.TitleAndSubtitle(
            modifier = modifier,
            subtitle = stringResource(id = R.string.tracking_fetch_preferences_error),
        )

        else -> {}
    }
}

/**
 * The button is enabled only while blockMarketing is false, and its label follows the same flag.
 * For example, blockMarketing = true gives the unsubscribed text on a disabled button, while false
 * gives the unsubscribe text on an enabled one.
 */
@Composable
private fun UnsubscribeButton(
    modifier: Modifier = Modifier,
    preferences: MarketingPreferencesDTO,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(id = R.string.marketing_pref_unsubscribe_label),
            style = androidx.compose.material.MaterialTheme.typography.caption
        )

        TextButton(
            onClick = onClick,
            enabled = !preferences.blockMarketing
        ) {
            Text(
                text = stringResource(
                    id = if (preferences.blockMarketing) {
                        R.string.marketing_pref_unsubscribed
                    } else {
                        R.string.marketing_pref_unsubscribe
                    }
                )
            )
        }
    }
}

/**
 * The given modifier applies only to the outer column; the card and the unsubscribe row get their
 * own padding. Toggle changes go straight to onPreferenceChanged through
 * MarketingPreferencesContent2.
 */
@Composable
internal fun MarketingPreferencesContent(
    modifier: Modifier,
    preferences: MarketingPreferencesDTO,
    onPreferenceChanged: (MarketingPreferencesDTO) -> Unit,
    onUnsubscribe: () -> Unit,
) {
    Column(modifier = modifier) {
        ClickableCard(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        ) {
            MarketingPreferencesContent2(
                preferences = preferences,
                onPreferenceChanged = onPreferenceChanged,
            )
        }

        UnsubscribeButton(
            modifier = Modifier.padding(start = 16.dp, end = 8.dp),
            preferences = preferences,
            onClick = onUnsubscribe,
        )
    }
}
