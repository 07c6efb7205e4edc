package com.bralatro.mobile.android.invest

import app.di.HiltApplicationBase
import presentation.util.NetworkStateProvider
import startup.AppStartup

/**
 * The manifest's application class. HiltApplicationBase builds the app component and
 * AppComponent.injectApplication fills these fields before start-up goes on.
 */
class SinatraApplication : HiltApplicationBase() {
    internal lateinit var networkStateProvider: NetworkStateProvider
    lateinit var foregroundBackgroundObserver: ForegroundBackgroundObserver
    lateinit var appStartup: AppStartup
}
