/*
 * Composables that draw one dynamic form page: the top bar, the scrolling body and the footer. The
 * body and the footer render each widget through DynamicFormField and report a field change with
 * only the last segment of its name path. The body also shows progress when the form has steps and
 * a call-to-action button.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import app.nortefen.model.RenamableWidget
import app.ui.components.SmallTopBar
import app.ui.components.TextButton
import app.welnono.DynamicFormProgress
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page
import kotlinx.coroutines.CoroutineScope

/**
 * A form page's top bar: its title, back (not while the form is being sent) and a close button
 * that asks before leaving.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FormPageTopBar(page: Page, isLoadingFrom: Boolean, onBack: () -> Unit, onShowTracker: () -> Unit) {
    // navigateUp does nothing while isLoadingFrom is true, so back is ignored during that time;
    // the close icon always calls onShowTracker.
    SmallTopBar(
        title = page.title,
        navigateUp = { if (!isLoadingFrom) onBack() },
        actions = {
            IconButton(onClick = onShowTracker) { Icon(Icons.Filled.Close, contentDescription = null) }
        },
    )
}

/**
 * The page's footer components, under the page, hidden while an info sheet is open.
 */
@Composable
internal fun BottomButtonsNavigationPanel(
    footerComponents: List<RenamableWidget>?,
    enableCtaButton: Boolean,
    isOpenInfo: Boolean,
    onFieldChange: (String, String) -> Unit,
    navigateTo: (deepLink: String) -> Unit,
    onSubmit: () -> Unit,
) {
    // Nothing is drawn while an info sheet is open or when there are no footer widgets, null or
    // empty.
    if (isOpenInfo || footerComponents.isNullOrEmpty()) return
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each footer widget gets its own name as its path, and it is enabled by enableCtaButton
        // rather than by whether an info sheet is open.
        footerComponents.forEach { widget ->
            DynamicFormField(
                widget = widget,
                modifier = Modifier.fillMaxWidth(),
                path = widget.name,
                onFormFieldChange = { names, value -> onFieldChange(names.last(), value) },
                onImageClicked = {},
                enableForm = enableCtaButton,
                onLinkClicked = navigateTo,
                onSubmit = onSubmit,
            )
        }
    }
}

/**
 * One form page as a single scrolling column: the progress when the form has steps, the subtitle,
 * each component followed by its duplicated groups, and the call to action, usable once the page
 * allows it.
 */
@Composable
internal fun FormPageContent(
    progress: DynamicFormProgress?,
    page: Page,
    widgetsPerSection: Map<String, Map<Int, List<RenamableWidget>>>,
    onFieldChange: (String, String) -> Unit,
    onInfoClick: (name: String) -> Unit,
    onLinkClicked: (deepLink: String) -> Unit,
    enableForm: Boolean,
    isOpenInfo: Boolean,
    focusManager: FocusManager,
    coroutineScope: CoroutineScope,
    onReorder: (fromIndex: Int, toIndex: Int) -> Unit,
    onSubmit: () -> Unit,
) {
    // One renderer shared by the page's components and their duplicated groups; fields are
    // disabled while an info sheet is open, and Done on the keyboard moves focus to the next field
    // down.
    val field: @Composable (RenamableWidget) -> Unit = { widget ->
        DynamicFormField(
            widget = widget,
            modifier = Modifier.fillMaxWidth(),
            path = page.name,
            onFormFieldChange = { names, value -> onFieldChange(names.last(), value) },
            onKeyboardDone = { focusManager.moveFocus(FocusDirection.Down) },
            onImageClicked = onInfoClick,
            onBadgeClick = onInfoClick,
            enableForm = !isOpenInfo,
            onLinkClicked = onLinkClicked,
            onSubmit = onSubmit,
        )
    }
    // The whole page, including the button, scrolls as one column.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Shown only when steps is above zero, which also avoids dividing by zero; currentStep 2
        // of 4 steps fills it to 0.5.
        progress?.takeIf { it.steps > 0 }?.let {
            LinearProgressIndicator(
                progress = it.currentStep.toFloat() / it.steps,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        page.subtitle?.let { Text(text = it, style = MaterialTheme.typography.body1) }
        // After each component come its duplicated groups, looked up by the component's name, in
        // the map's iteration order; a name without an entry adds nothing.
        page.components.forEach { widget ->
            field(widget)
            widgetsPerSection[widget.name]?.values?.forEach { group -> group.forEach { field(it) } }
        }
        // The button appears only when a cta exists and its title is not empty, and it can be
        // pressed only while enableForm is true.
        page.cta?.takeIf { it.title.isNotEmpty() }?.let { cta ->
            TextButton(modifier = Modifier.fillMaxWidth(), enabled = enableForm, text = cta.title, onClick = onSubmit)
        }
    }
}
