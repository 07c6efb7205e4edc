/*
 * Opens this app's store listing, first through the store app's market: scheme and, if no activity
 * handles that, through the store's web page. With a null activity nothing is launched, yet the
 * callback still receives false.
 */
package com.bralatro.mobile.android.invest.presentation.features.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import kotlin.Function0
import kotlin.jvm.internal.Lambda

internal class OpenStoreAction(private val activity: AppCompatActivity?, private val onResult: (Boolean) -> Unit) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity?.run {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.example.app")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // This fallback is outside the try, so if no browser handles it either,
                // ActivityNotFoundException propagates and onResult is never reached.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                    )
                )
            }
        }
        // Reports false whether or not a page was opened.
        onResult(false)
    }

}
