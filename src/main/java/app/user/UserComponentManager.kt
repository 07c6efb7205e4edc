/*
 * Owns the logged-in user's dependency graph. login tears down any previous graph, builds a new
 * one from the encrypted name and password, and runs setup. tearDown runs teardown and then clears
 * component. Hilt asks for a graph through generatedComponent. When nobody is logged in, that
 * method opens the login screen and returns a lazily built graph that is cached but never stored
 * in component.
 */
package app.user

import app.di.AppComponentImpl
import app.navigation.ContextHolder
import biometric.CryptoUtils
import biometric.IvParameters
import com.bralatro.mobile.android.invest.presentation.features.login.LoginActivity
import dagger.hilt.EntryPoints
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import kotlinx.coroutines.runBlocking

class UserComponentManager(
    private val userComponentProvider: Provider<out UserSession.UserSessionFactory>,
    private val navigator: ContextHolder
) : GeneratedComponentManager<UserSession> {
    /**
     * This fallback graph is built at most once and reused on every call made while no one is
     * logged in.
     */
    private val lazyComponent: Lazy<UserSession> =
        lazy {
            userComponentProvider.get()
                .create(IvParameters(CryptoUtils.cipherHolder.encrypt(""), CryptoUtils.cipherHolder.encrypt("")))
                .build()
        }

    var component: UserSession? = null

    fun tearDown() {
        if (component != null) {
            val userComponent = EntryPoints.get(this, UserComponent::class.java)
            // runBlocking holds the calling thread until teardown finishes, so the old graph is
            // stopped before component is cleared or replaced.
            runBlocking { teardownUserComponent(userComponent) }
        }
        component = null
    }

    fun login(name: String, password: String): UserSession {
        // Tearing down first cancels the previous session's refresh job and scope and clears its
        // database before the new graph exists.
        tearDown()
        component =
            userComponentProvider.get()
                .create(IvParameters(CryptoUtils.cipherHolder.encrypt(name), CryptoUtils.cipherHolder.encrypt(password)))
                .build()
        // This cast throws ClassCastException if the built session is not an AppComponentImpl.
        val session = component as AppComponentImpl
        // EntryPoints.get reads back through generatedComponent, which now returns the component
        // just assigned.
        val userComponent = EntryPoints.get(this, UserComponent::class.java)
        runBlocking { setupUserComponent(userComponent) }
        return session
    }

    // Without a logged-in session, open the login screen and hand out a component built from empty credentials.
    override fun generatedComponent(): UserSession =
        component ?: LoginActivity.Launcher.start(navigator.context, false).let { lazyComponent.value }
}
