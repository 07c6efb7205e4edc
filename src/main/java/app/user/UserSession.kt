/*
 * Represents a user session graph, built through a factory that takes IvParameters and returns a
 * ComponentBuilder.
 */
package app.user

import app.di.ComponentBuilder
import biometric.IvParameters

interface UserSession {
    fun interface UserSessionFactory {
        fun create(ivParameters: IvParameters): ComponentBuilder
    }
}
