/*
 * Shows NewMessageScreen when the intent carries the new-message flag or a non-empty predefined
 * topic, and EvtaLiaScreen otherwise, inside ScreenScaffold; both screens close the activity
 * through finish().
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.navigation.ScreenScaffold
import evtalia.BaseActivity
import valnovan.EvtaLiaScreen
import com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageScreen

internal class EvtaLiaActivity : BaseActivity() {

    private val isNewMessage by lazy { intent.getBooleanExtra("new_message_key", false) }
    /**
     * orEmpty maps a missing extra to an empty string, so an absent topic counts as no topic.
     */
    private val predefinedTopic by lazy { intent.getStringExtra("predefined_message_topic").orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is laid out edge to edge, under the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            ScreenScaffold {
                if (predefinedTopic.isEmpty() && !isNewMessage) {
                    EvtaLiaScreen(closeScreen = { finish() })
                } else {
                    NewMessageScreen(onFinish = { finish() })
                }
            }
        }
    }
}
