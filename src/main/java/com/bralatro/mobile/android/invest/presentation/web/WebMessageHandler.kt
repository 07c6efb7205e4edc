/*
 * Turns the JSON text the web page posts into PWAMessage values and acts on them in the host
 * activity. A link or the mail client opens through an intent, and a dialog is shown. A
 * confirm-dismiss flag is stored on the activity's intent. Any other known message is set as the
 * activity result and closes the activity. Messages are dropped while hostActivity is unset or its
 * activity is gone, so it must be set before the page can post. Dialog buttons pass their function
 * name to functionCallback when one is set.
 */
package com.bralatro.mobile.android.invest.presentation.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.json.JsonModule
import app.user.UserComponentManager
import app.web.DialogButtonClickListener
import app.web.DialogDismissListener
import config.ConfigLoader
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Handles the messages the web page posts on the message channel: { "type": ..., "payload": ... }.
 */
class WebMessageHandler(
    private val userComponentManager: UserComponentManager,
    private val configLoader: ConfigLoader,
) {
    /**
     * Held weakly, so it does not keep the activity alive; handleMessage returns early whenever
     * this is null or cleared.
     */
    var hostActivity: WeakReference<WebViewActivity>? = null

    /**
     * Alert dialog buttons read this when they are pressed, but OpenDialogFragment gets the value
     * it has when the dialog is created.
     */
    @JvmField
    var functionCallback: ((String) -> Unit)? = null

    /**
     * Used by every alert dialog button; a button without a function only closes the dialog.
     */
    private val buttonClickHandler = DialogButtonClickHandler { dialog, button ->
        button.function?.let { functionCallback?.invoke(it) }
        // Runs after the callback, so the dialog closes whether or not a function was sent.
        dialog.dismiss()
    }

    fun handleMessage(data: String) {
        // Resolved before parsing, so nothing is parsed or logged once the activity is gone.
        val activity = hostActivity?.get() ?: return
        // Bad JSON, a missing "type" and payloads that fail to decode are all caught here. A
        // decoder returning null also fails, through the !! in parse.
        val message = try {
            parse(JSONObject(data))
        } catch (e: Exception) {
            // The raw message text goes into the log with the exception.
            configLoader.logError("Unreadable web message -> $data", e)
            // A failure and an unknown type both end up null, and the message is dropped.
            null
        } ?: return
        // Only the four named cases keep the activity open; every other parsed message ends it.
        when (message) {
            is PWAMessage.ConfirmDismiss ->
                activity.intent.putExtra(WebViewActivity.KEY_USER_HAS_TO_CONFIRM_SCREEN_DISMISSAL, message.payload)
            is PWAMessage.OpenUrl ->
                activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(message.payload.url), message.mimeType))
            is PWAMessage.OpenMailClient ->
                activity.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL))
            is PWAMessage.OpenDialog -> showDialog(activity, message.payload)
            else -> {
                // Every other message ends the page and goes back to the screen that opened it.
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("pwa_message", message as android.os.Parcelable))
                // setResult comes first, since a result set after finish is not delivered to the
                // opening screen.
                activity.finish()
            }
        }
    }

    /**
     * Builds an alert dialog with up to three buttons, or hands other dialog types to a fragment.
     */
    private fun showDialog(activity: WebViewActivity, payload: PWAMessage.OpenDialog.Payload) {
        // Only the Alert type is built here; any other type goes to OpenDialogFragment.
        if (payload.type != PWAMessage.OpenDialog.Type.Alert) {
            OpenDialogFragment(payload, functionCallback).show(activity.supportFragmentManager, "pwa_dialog")
            return
        }
        // A missing canDismiss counts as true, so the dialog can be cancelled. The dismiss
        // listener gets the payload and this handler.
        val builder = AlertDialog.Builder(activity)
            .setTitle(payload.title)
            .setMessage(payload.detail)
            .setCancelable(payload.canDismiss ?: true)
            .setOnDismissListener(DialogDismissListener(payload, this))
        // A null button list gives a dialog without buttons.
        payload.buttons?.forEach { button ->
            val listener = DialogButtonClickListener(buttonClickHandler, button)
            // The builder has one slot per button type, so a later button of the same type
            // replaces the earlier one.
            when (button.type) {
                PWAMessage.OpenDialog.DialogButtonType.Positive -> builder.setPositiveButton(button.title, listener)
                PWAMessage.OpenDialog.DialogButtonType.Neutral -> builder.setNeutralButton(button.title, listener)
                PWAMessage.OpenDialog.DialogButtonType.Negative -> builder.setNegativeButton(button.title, listener)
            }
        }
        builder.show()
    }

    /**
     * Maps the "type" field to a message and decodes the payload for types that carry one; returns
     * null for unknown types.
     */
    private fun parse(json: JSONObject): PWAMessage? {
        // The payload is turned back into text for Moshi: an object becomes its JSON text, and a
        // missing payload becomes empty text.
        val payload = json.opt("payload")?.toString().orEmpty()
        val moshi = JsonModule.provideJson()
        // getString throws when "type" is missing or null, and handleMessage catches that.
        // confirmDismiss reads its payload as a boolean straight from the JSON.
        return when (json.getString("type")) {
            "closeScreen" -> PWAMessage.CloseScreen()
            "confirmDismiss" -> PWAMessage.ConfirmDismiss(json.getBoolean("payload"))
            "completeScreen" -> PWAMessage.CompleteScreen()
            "openMailClient" -> PWAMessage.OpenMailClient()
            "fastTrack" -> PWAMessage.FastTrack(moshi.adapter(PWAMessage.FastTrack.Payload::class.java).fromJson(payload)!!)
            "autoLogin" -> PWAMessage.AutoLogin(moshi.adapter(PWAMessage.AutoLogin.Payload::class.java).fromJson(payload)!!)
            "openUrl" -> PWAMessage.OpenUrl(moshi.adapter(PWAMessage.OpenUrl.Payload::class.java).fromJson(payload)!!)
            "openEvtaLia" -> PWAMessage.OpenEvtaLia()
            "isaOpened" -> PWAMessage.IsaOpened()
            "faqOpen" -> PWAMessage.FAQOpen()
            "amlComplete" -> PWAMessage.AmlComplete()
            "transferCreated" -> PWAMessage.TransferCreated()
            "openDialog" -> PWAMessage.OpenDialog(moshi.adapter(PWAMessage.OpenDialog.Payload::class.java).fromJson(payload)!!)
            else -> null
        }
    }
}
