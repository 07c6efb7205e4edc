/*
 * Abstract activity-level component type. It gathers the injector interfaces from the biometric
 * setup, main, app links, login observers, navigation, plans, order ticket, web view, FAQ and
 * other packages, together with Hilt's activity entry points for view-model factories. A concrete
 * subclass must therefore supply every member these injectors declare.
 */
package app.di;

import biometric.SetupActivityInjector;

import app.web.WebViewActivityInjector;

import app.applinks.AppLinksInjector;

import app.welnono.WelnoNoInjector;

import app.login.observers.LoginObserversInjector;

import app.main.MainActivityInjector;

import app.navigation.NavigationInjector;

import app.orderticket.OrderTicketInjector;

import app.plans.PlansInjector;

import faq2.FaqInjector;

import evtalia.EvtaLiaInjector;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseSinatraActivity implements SetupActivityInjector, MainActivityInjector,
        AppLinksInjector, WelnoNoInjector, FaqInjector, LoginObserversInjector,
        EvtaLiaInjector, NavigationInjector, PlansInjector, OrderTicketInjector,
        WebViewActivityInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent,
        dagger.hilt.android.components.ActivityComponent {}
