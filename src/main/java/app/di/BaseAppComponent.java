/*
 * Abstract base that AppComponentImpl extends, combining UserSession, UserComponent and
 * GeneratedComponent.
 */
package app.di;

import app.user.UserComponent;

import app.user.UserSession;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseAppComponent implements UserSession, UserComponent, GeneratedComponent {}
