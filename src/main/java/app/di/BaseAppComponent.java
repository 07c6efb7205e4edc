package app.di;

import app.user.UserComponent;

import app.user.UserSession;

/**
 * AppComponentImpl extends this, so it must implement both UserSession and UserComponent.
 */
public abstract class BaseAppComponent implements UserSession, UserComponent, vk.a_2 {}
