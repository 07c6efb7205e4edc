/*
 * Shows a bottom sheet built from a PWA dialog payload, with a bold title, a card of detail
 * content and a row of buttons. onCreateView inflates a layout that holds a ComposeView and sets
 * AppTheme content to SheetContent, which calls back into the companion's composeContent to read
 * the fragment's payload. Cancelability comes from the payload when the fragment is constructed.
 * On dismissal, the payload's dismissFunction string, if there is one, is passed to
 * dismissCallback.
 */
package com.bralatro.mobile.android.invest.presentation.web

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.components.Card
import app.ui.components.TextButton
import app.nortefen.model.ButtonStyle
import theme.AppTheme

internal class OpenDialogFragment(
    val payload: PWAMessage.OpenDialog.Payload,
    val dismissCallback: ((String) -> Unit)?,
) : BottomSheetDialogFragment() {

    init {
        // The sheet can be dismissed unless the payload says otherwise.
        val canDismiss = payload.canDismiss ?: true
        // A null canDismiss therefore gives true, and only an explicit false stops back-press and
        // outside-tap dismissal.
        isCancelable = canDismiss
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if it runs before the dialog is created, which happens after
        // onCreate, so it is called here and not in onCreateView.
        this.setStyle(STYLE_NORMAL, R.style.BottomSheetTooltipTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val v = inflater.inflate(R.layout.tooltip_dialog, container, false)
        val composeView = v.findViewById<ComposeView>(R.id.tooltipComposeView)
        // The !! throws if the inflated layout has no ComposeView with this id.
        composeView!!.setContent {
            AppTheme {
                // The fragment is passed as the sheet so that composeContent can reach its
                // payload.
                SheetContent(sheet = this)
            }
        }
        return v
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The callback runs only when both dismissFunction and dismissCallback are non-null.
        // onDismiss fires both for cancellation and for programmatic dismissal.
        payload.dismissFunction?.let { dismissCallback?.invoke(it) }
    }

    companion object {

        @Composable
        fun composeContent(fragment: OpenDialogFragment) {
            val payload = fragment.payload
            // A null title becomes an empty string, so the Text is still laid out.
            val title = payload.title.orEmpty()

            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onBackground,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyLarge,
                )

                Card(modifier = Modifier.padding(top = 20.dp)) {
                    ErrorDetailContent(fragment)
                }

                // Buttons share the row width equally.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // A null buttons list leaves the row empty. Each button's click handler is
                    // built from that button and the fragment.
                    payload.buttons?.forEach {
                        TextButton(
                            modifier = Modifier.weight(1f),
                            style = when (it.type) {
                                // Negative maps to PRIMARY, and every other type falls through to
                                // GHOST.
                                PWAMessage.OpenDialog.DialogButtonType.Negative -> ButtonStyle.PRIMARY
                                else -> ButtonStyle.GHOST
                            },
                            text = it.title,
                            onClick = DialogButtonClick(it, fragment),
                        )
                    }
                }
            }
        }
    }
}
