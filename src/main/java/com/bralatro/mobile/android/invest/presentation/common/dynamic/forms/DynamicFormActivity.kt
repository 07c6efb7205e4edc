/*
 * Shows one dynamic form in a Compose navigation host and closes the activity when the form asks
 * to. onCreate draws edge to edge and puts the screen in a ScreenScaffold. Every page of the form
 * goes through a single route whose arguments default to the encoded form id and "root", so the
 * first screen shown is the form's root page. DynamicFormRoute gets callbacks that finish the
 * activity. A new intent that carries a form id starts a fresh instance for that id.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.compose.invokeComposable
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import dagger.hilt.android.AndroidEntryPoint
import app.welnono.BaseActivity
import app.welnono.CloseActivityCoroutine
import app.core.Base64Utils
import app.welnono.data.WelnoNoRepository
import app.welnono.data.FormValuesRepository
import formsui.DynamicFormRoute
import javax.inject.Inject
import kotlinx.coroutines.launch
import modifiers.fillScreen
import modifiers.screenInsetsPadding as systemBarsInsets
import app.navigation.ScreenScaffold

@AndroidEntryPoint
class DynamicFormActivity : BaseActivity() {

    @Inject
    lateinit var formValuesRepository: FormValuesRepository

    @Inject
    lateinit var welnoNoRepository: WelnoNoRepository

    /**
     * The value is read on first access, and requireNotNull throws IllegalArgumentException if the
     * intent has no "dynamic_form_id" extra.
     */
    internal val formId: String by lazy {
        requireNotNull(intent.getStringExtra("dynamic_form_id"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars, and the systemBarsInsets padding below moves it
        // back out from under them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { ScreenScaffold(modifier = Modifier.fillScreen().systemBarsInsets(), screen = { DynamicFormContent(this@DynamicFormActivity) }) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        startDynamicFormWith(intent ?: return)
    }

    @Composable
    internal fun DynamicFormNavHost(formId: String) {
        val navController = rememberNavController()
        // The start destination is the route pattern itself, so both placeholders are filled from
        // the argument defaults declared below.
        NavHost(navController, startDestination = "dynamic_forms/{dynamic_form_id}/{page_name}") {
            composable(
                route = "dynamic_forms/{dynamic_form_id}/{page_name}",
                arguments = listOf(
                    navArgument("dynamic_form_id") { defaultValue = Base64Utils.base64Encode(8, formId) },
                    navArgument("page_name") { defaultValue = "root" }
                )
            ) {
                // page_name is not read here; each page entry is drawn with the same formId and
                // the shared navController.
                DynamicFormPage(formId, navController)
            }
        }
    }

    @Composable
    private fun DynamicFormPage(formId: String, navController: NavHostController) {
        // The first callback finishes the activity through a coroutine, and the second finishes it
        // directly.
        DynamicFormRoute(formId, navController, { finishForm() }, { finish() })
    }

    private fun finishForm() {
        // lifecycleScope is cancelled on destroy, so this finish never runs after the activity is
        // already destroyed.
        lifecycleScope.launch { finish() }
    }

    private fun startDynamicFormWith(intent: Intent) {
        // If the new intent has no form id, nothing is started and the current form stays on
        // screen.
        val formId = intent.getStringExtra("dynamic_form_id") ?: return
        startActivity(
            Intent(this, DynamicFormActivity::class.java).apply {
                putExtra("dynamic_form_id", formId)
            }
        )
    }

    /**
     * This is the raw intent extra, not the Base64-encoded value used as the route default.
     */
    internal val formUri: String get() = formId

    /** Leaves the form once its result is handed on, its values (a registration's password too) cleared. */
    internal fun launchEffectCollector() {
        lifecycleScope.launch { CloseActivityCoroutine(this@DynamicFormActivity)(this) }
    }

    companion object {
        /** Renders the form navigation host of activity in the given composer. */
        fun FormContainer(activity: DynamicFormActivity, formId: String, composer: Composer, changed: Int) =
            invokeComposable(composer, changed) { activity.DynamicFormNavHost(formId) }
    }
}
