/*
 * Builds the settings screen in Jetpack Compose from small card sections, each a column of
 * full-width clickable text rows. SettingsScreenContent reads state from two Hilt view models and
 * uses it to decide which sections and badge appear. Every navigation action goes out through
 * callbacks. Logout runs from LogoutSection through a confirmation dialog to the settings view
 * model. A separate collector turns the view model's Acknowledge effect into a restart at the
 * login activity.
 */
package settings

import analytics.ScreenClass
import analytics.ScreenName
import analytics.TrackScreenView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import com.bralatro.mobile.android.invest.presentation.features.priceplan.yourplan.YourPricePlanViewModel
import app.priceplan.yourplan.YourPricePlanViewState
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateViewModel
import app.ui.components.Card as AppCard
import app.ui.components.AppScaffold
import app.ui.components.AppTopBar
import app.ui.components.SectionHeader
import presentation.util.findActivity
import kotlinx.coroutines.flow.Flow
import priceplan.DefaultPricePlanColor
import priceplan.PricePlanIcon
import priceplan.pricePlanColor
import templates.UiTemplateContent
import app.presentation.core.ObserveLifecycle as BindViewModel
import biometric.BiometricSettingsScreen
import com.bralatro.mobile.android.invest.presentation.features.settings.SettingsEffect
import com.bralatro.mobile.android.invest.presentation.features.settings.SettingsViewModel

/**
 * Collects the effects flow for as long as this call stays in composition. Because the
 * LaunchedEffect key is Unit, it collects the first flow it receives and keeps collecting it, even
 * if a different Flow instance is passed on a later recomposition.
 */
@Composable
internal fun ConfigureSideEffects(effects: Flow<SettingsEffect>) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        effects.collect { effect ->
            if (effect == SettingsEffect.Acknowledge) {
                // The context may not be backed by an activity; in that case findActivity yields
                // null and the effect is dropped.
                val activity = context.findActivity()
                if (activity != null) {
                    // Login starts in sign-in mode, with openRegistration false. Finishing
                    // afterwards removes the current activity, so Back does not return to
                    // settings.
                    LoginActivity.Launcher.start(activity, openRegistration = false)
                    activity.finish()
                }
            }
        }
    }
}

/**
 * Holds no navigation logic of its own. Every row click calls one of the passed-in callbacks, and
 * the two view models only decide what is visible.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreenContent(
    navigateUp: () -> Unit,
    openPersonalDetails: () -> Unit,
    openYourAccountDetails: () -> Unit,
    openFAQ: () -> Unit,
    openSubmitFeedback: (isCustomerSupportEnabled: Boolean) -> Unit,
    openMarketingPreferences: () -> Unit,
    openMyPricePlan: () -> Unit,
    openGetInTouch: () -> Unit,
    openLegalDocuments: () -> Unit,
    openTransfers: () -> Unit,
    closeAccount: () -> Unit,
    openDestination: (String) -> Unit,
    openDevelopmentSettings: () -> Unit
) {

    // hiltViewModel resolves the instance from the nearest ViewModelStoreOwner, so it survives
    // recomposition and is shared with anything else using the same owner.
    val settingsViewModel: SettingsViewModel = hiltViewModel()
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // state stops updating in the background.
    val settingsState = settingsViewModel.uiState.collectAsStateWithLifecycle()

    val yourPricePlanViewModel: YourPricePlanViewModel = hiltViewModel()
    val pricePlanState = yourPricePlanViewModel.uiState.collectAsStateWithLifecycle()

    TrackScreenView(
        screenName = ScreenName.PROFILE.toString(),
        screenClass = ScreenClass.USER_PROFILE.toString()
    )

    // Installed every time the screen is composed, so an Acknowledge emitted while the screen is
    // visible navigates to login.
    ConfigureSideEffects(settingsViewModel.effects)

    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { scrollBehavior ->
            AppTopBar(
                title = settingsState.value.title,
                onNavigationClick = navigateUp,
                actions = {
                    if (settingsState.value.isAccountAccessible) {
                        // The badge appears only for an accessible account. Even then,
                        // PricePlanBadge draws nothing unless a plan is present.
                        PricePlanBadge(pricePlanState.value)
                    }
                },
                scrollBehavior = scrollBehavior
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues).fillMaxSize().minimumInteractiveComponentSize()
                .verticalScroll(rememberScrollState())
        ) {
            if (settingsState.value.isAccountAccessible) {
                // profile and account sections are only shown for an accessible account
                UiTemplateSection(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    onEvent = openDestination
                )
                SectionHeader(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    textRes = R.string.settings_profile
                )
                // hasPricePlan comes from the price-plan view model, not the settings one, so the
                // "my price plan" row follows that view model's state.
                ProfileSection(
                    openPersonalDetails = openPersonalDetails,
                    openMyPricePlan = openMyPricePlan,
                    hasPricePlan = pricePlanState.value.hasPricePlan
                )
                SectionHeader(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    textRes = R.string.settings_your_accounts
                )
                // canCloseAccount only hides or shows the close row; the other two account rows
                // always appear here.
                AccountsSection(
                    openYourAccountDetails = openYourAccountDetails,
                    openTransfers = openTransfers,
                    closeAccount = closeAccount,
                    canCloseAccount = settingsState.value.canCloseAccount
                )
            }

            // Everything from here down is composed whether or not the account is accessible.
            SectionHeader(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                textRes = R.string.settings_get_help
            )
            HelpSection(openFAQ = openFAQ, openGetInTouch = openGetInTouch)
            SubmitFeedbackButton(
                modifier = Modifier.padding(PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)),
                openSubmitFeedback = remember(openSubmitFeedback, settingsState) {
                    { openSubmitFeedback(settingsState.value.isCustomerSupportEnabled) }
                }
            )
            SectionHeader(
                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                textRes = R.string.settings_security
            )
            SettingsScreenContent2(
                openMarketingPreferences,
                openLegalDocuments
            )
            developmentSettings(openDevelopmentSettings)
            // Only reached after the user confirms in the dialog owned by LogoutSection.
            LogoutSection(onLogout = { settingsViewModel.logout() })
            AppVersion()
        }
    }
}

/**
 * Stateless: the caller owns showDialog and receives changes through setShowDialog. When
 * showDialog is false, nothing is composed.
 */
@Composable
fun LogoutConfirmationDialog(
    showDialog: Boolean,
    setShowDialog: (Boolean) -> Unit,
    onLogout: () -> Unit
) {
    if (showDialog) {
        // A tap outside and the cancel button both reset the flag to false. The confirm button
        // only calls onLogout and leaves the flag as it is.
        AlertDialog(
            onDismissRequest = remember(setShowDialog) { { setShowDialog(false) } },
            confirmButton = {
                TextButton(onClick = onLogout) {
                    Text(text = stringResource(R.string.settings_logout))
                }
            },
            dismissButton = {
                TextButton(onClick = { setShowDialog(false) }) {
                    Text(text = stringResource(R.string.settings_cancel))
                }
            },
            text = { Text(text = stringResource(R.string.settings_logout_confirmation)) }
        )
    }
}

/**
 * Every row applies clickable before padding, so the 16 dp padding lies inside the touch and
 * ripple area. Reversing the order would shrink the target to the text bounds.
 */
@Composable
fun AccountsSection(
    openYourAccountDetails: () -> Unit,
    openTransfers: () -> Unit,
    closeAccount: () -> Unit,
    canCloseAccount: Boolean
) {
    AppCard(modifier = Modifier.padding(16.dp)) {
        Column {
            Text(
                text = stringResource(R.string.settings_account_details),
                modifier = Modifier.fillMaxWidth().clickable(onClick = openYourAccountDetails).padding(16.dp)
            )
            Text(
                text = stringResource(R.string.settings_transfers),
                modifier = Modifier.fillMaxWidth().clickable(onClick = openTransfers).padding(16.dp)
            )
            // When canCloseAccount is false, the card shows two rows instead of three.
            if (canCloseAccount) {
                Text(
                    text = stringResource(R.string.settings_close_account),
                    modifier = Modifier.fillMaxWidth().clickable(onClick = closeAccount).padding(16.dp)
                )
            }
        }
    }
}

@Composable
fun AppVersion() {
    val context = LocalContext.current
    // Keyed on context, so the package lookup runs once per context rather than on every
    // recomposition.
    val versionName = remember(context) {
        // versionName can be null; orEmpty turns that into an empty string, so the format argument
        // is never null.
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }
    Text(
        text = stringResource(R.string.me_app_version, versionName),
        modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.caption
    )
}

/**
 * Shown unconditionally and paired by the caller with the feedback button below it.
 */
@Composable
fun HelpSection(openFAQ: () -> Unit, openGetInTouch: () -> Unit) {
    AppCard(modifier = Modifier.padding(16.dp)) {
        Column {
            Text(
                text = stringResource(R.string.settings_faq),
                modifier = Modifier.fillMaxWidth().clickable(onClick = openFAQ).padding(16.dp)
            )
            Text(
                text = stringResource(R.string.settings_get_in_touch),
                modifier = Modifier.fillMaxWidth().clickable(onClick = openGetInTouch).padding(16.dp)
            )
        }
    }
}

@Composable
fun LogoutSection(onLogout: () -> Unit) {
    // Destructuring the MutableState gives the current value and its setter. Because it is held
    // with plain remember, the flag lasts only while this composable stays in composition.
    val (showDialog, setShowDialog) = remember { mutableStateOf(false) }
    AppCard(modifier = Modifier.padding(16.dp)) {
        Text(
            text = stringResource(R.string.settings_logout),
            modifier = Modifier.fillMaxWidth().clickable { setShowDialog(true) }.padding(16.dp)
        )
    }
    // Composed beside the card rather than inside it; it only shows a dialog while showDialog is
    // true.
    LogoutConfirmationDialog(showDialog, setShowDialog, onLogout)
}

@Composable
fun ProfileSection(openPersonalDetails: () -> Unit, openMyPricePlan: () -> Unit, hasPricePlan: Boolean) {
    AppCard(modifier = Modifier.padding(16.dp)) {
        Column {
            Text(
                text = stringResource(R.string.settings_personal_details),
                modifier = Modifier.fillMaxWidth().clickable(onClick = openPersonalDetails).padding(16.dp)
            )
            // Without a price plan, the card holds just the personal-details row.
            if (hasPricePlan) {
                Text(
                    text = stringResource(R.string.settings_my_price_plan),
                    modifier = Modifier.fillMaxWidth().clickable(onClick = openMyPricePlan).padding(16.dp)
                )
            }
        }
    }
}

/**
 * Always shows exactly two rows, with no conditional entries.
 */
@Composable
fun SecuritySection(openMarketingPreferences: () -> Unit, openLegalDocuments: () -> Unit) {
    AppCard(modifier = Modifier.padding(16.dp)) {
        Column {
            Text(
                text = stringResource(R.string.settings_marketing_preferences),
                modifier = Modifier.fillMaxWidth().clickable(onClick = openMarketingPreferences).padding(16.dp)
            )
            Text(
                text = stringResource(R.string.settings_legal_documents),
                modifier = Modifier.fillMaxWidth().clickable(onClick = openLegalDocuments).padding(16.dp)
            )
        }
    }
}

/**
 * Owns its own view model, so template widgets load and update independently of the settings and
 * price-plan state.
 */
@Composable
fun UiTemplateSection(modifier: Modifier = Modifier, onEvent: (String) -> Unit) {
    val uiTemplateViewModel: com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateViewModel = hiltViewModel()
    BindViewModel(uiTemplateViewModel)
    val uiTemplateState by uiTemplateViewModel.uiState.collectAsStateWithLifecycle()

    // Requests the settings screen's widgets once each time this section enters composition.
    // Leaving and re-entering composition, for example when the account stops and starts being
    // accessible, issues the request again.
    LaunchedEffect(Unit) {
        uiTemplateViewModel.onEvent(com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateEvent.LoadScreenWidgets(templates.SETTINGS_SCREEN_ID, null))
    }

    // Nothing is drawn until widgets is non-null. Destination strings go to the caller through
    // onEvent, while other widget events go back to this section's view model.
    uiTemplateState.widgets?.let { widgets ->
        UiTemplateContent(
            modifier = modifier,
            widgets = widgets,
            onOpenDestination = onEvent,
            onWidgetEvent = { event -> uiTemplateViewModel.onEvent(event) }
        )
    }
}

/**
 * Two early returns draw nothing unless hasPricePlan is true and pricePlan is non-null. Only a
 * plan that passes both checks reaches the Box.
 */
@Composable
fun PricePlanBadge(state: YourPricePlanViewState) {
    if (!state.hasPricePlan) return
    val pricePlan = state.pricePlan ?: return
    // Modifier order sets the geometry. The 12 dp end padding comes before the background and
    // stays outside the circle. The 4 dp padding comes after it and sits inside, so a 24 dp icon
    // gives a circle of 24 + 4 + 4 = 32 dp.
    Box(
        modifier = Modifier
            .padding(end = 12.dp)
            .background(
                if (state.hasPricePlan) pricePlanColor(pricePlan) else DefaultPricePlanColor,
                CircleShape
            )
            .padding(4.dp)
    ) {
        PricePlanIcon(modifier = Modifier.size(24.dp), pricePlan = pricePlan)
    }
}

/**
 * Groups composable lambdas kept as values, so callers can pass them straight into slot
 * parameters.
 */
object SettingsComposables {
val biometricsContentLambda: @Composable () -> Unit = {
    BiometricSettingsScreen()
}

/**
 * The RowScope receiver matches the content slot of Material buttons, so this can be used directly
 * as button content.
 */
val logOutButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.settings_log_out))
}

/**
 * Uses the platform's own cancel string rather than an app resource.
 */
val cancelButtonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = android.R.string.cancel))
}

/**
 * The text colour comes from the theme's onBackground, so it follows the active colour palette.
 */
val logOutConfirmationLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.settings_log_out_confirmation),
        color = MaterialTheme.colors.onBackground,
    )
}
}
