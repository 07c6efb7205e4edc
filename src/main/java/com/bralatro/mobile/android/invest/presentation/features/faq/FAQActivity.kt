/*
 * Hosts the FAQ flow in an activity. onCreate first switches the window to edge-to-edge layout,
 * then sets Compose content that puts a full-size scaffold around a navigation host starting at
 * the "faq_topics" destination. The graph's close callback finishes the activity, so closing the
 * flow ends the screen.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.ScreenScaffold
import modifiers.screenContainer as screenRoot
import faq2.BaseActivity
import faq.faqNavGraph

class FAQActivity : BaseActivity() {

    companion object {

        @Composable
        fun renderContent(activity: FAQActivity, navigateUp: () -> Unit) {

            // Remembered so the back stack survives recomposition; the same controller is given to
            // the graph builder so its destinations can navigate.
            val navController = rememberNavController()

            NavHost(
                navController = navController,
                startDestination = "faq_topics",
                builder = faqNavGraph(navController = navController, onClose = navigateUp)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // With fitting turned off, content is drawn behind the system bars, and insets are left to
        // the composables.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            ScreenScaffold(Modifier.fillMaxSize().screenRoot()) {
                // Passing finish() as navigateUp means the graph's onClose ends the whole activity
                // rather than popping one destination.
                renderContent(activity = this@FAQActivity, navigateUp = {finish()})
            }
        }
    }


}
