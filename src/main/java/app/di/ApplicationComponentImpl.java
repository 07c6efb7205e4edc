/*
 * Owns six lazily created, cached providers selected by number and gives activity builders a link
 * back to itself. The constructor wraps each ProviderImpl in DoubleCheck, so the first get()
 * builds the object and later calls return that same object. ProviderImpl.get switches on the id
 * to build each value. Ids 3 and 5 both resolve actionHandlerProvider, so sessionProvider and
 * notificationProvider hand out the one MailboxViewModel2 that provider caches.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import kotlin.jvm.internal.Intrinsics;

import app.forms.state.VisiblePagesStateHolder;
import mailbox.FlowSource;
import mailbox.MailboxEventHandler;
import mailbox.MailboxViewModel2;
import registration.RegistrationEventChannel;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

public final class ApplicationComponentImpl extends BaseHiltComponentHolder {
    public final AppComponent appComponent;
    public final MessageCenterModule handlerModule;
    /**
     * Holds a reference to this instance, which every ProviderImpl and SubcomponentFactory
     * receives as its parent component.
     */
    public final ApplicationComponentImpl self;
    public Provider<ActivityRetainedLifecycle> planProvider;
    public Provider<VisiblePagesStateHolder> walletProvider;
    public Provider<RegistrationEventChannel> searchProvider;
    public Provider<MailboxViewModel2> actionHandlerProvider;
    public Provider<FlowSource> sessionProvider;
    public Provider<MailboxEventHandler> notificationProvider;

    public ApplicationComponentImpl(AppComponent appComponent, MessageCenterModule handlerModule) {
        ApplicationComponentImpl applicationComponentImpl;
        this.self = applicationComponentImpl = this;
        this.appComponent = appComponent;
        this.handlerModule = handlerModule;

        // Id 0 builds a new RetainedLifecycleImpl, so each component instance has exactly one
        // lifecycle once this provider is first resolved.
        this.planProvider = DoubleCheck.provider(new ProviderImpl<>(appComponent, applicationComponentImpl, 0));
        this.walletProvider = DoubleCheck.provider(new ProviderImpl<>(appComponent, applicationComponentImpl, 1));
        this.searchProvider = DoubleCheck.provider(new ProviderImpl<>(appComponent, applicationComponentImpl, 2));
        // Ids 3 and 5 read this field inside get(), so it must be set before either of those
        // providers is first resolved.
        this.actionHandlerProvider = DoubleCheck.provider(new ProviderImpl<>(appComponent, applicationComponentImpl, 4));
        this.sessionProvider = DoubleCheck.provider(new ProviderImpl<>(appComponent, applicationComponentImpl, 3));
        this.notificationProvider = DoubleCheck.provider(new ProviderImpl<>(appComponent, applicationComponentImpl, 5));

    }

    @Override
    public final SubcomponentFactory activityComponentBuilder() {
        // Each call returns a new SubcomponentFactory bound to the same AppComponent and this
        // component.
        ApplicationComponentImpl aCI = this.self;
        AppComponent appComponent = this.appComponent;
        return new SubcomponentFactory(appComponent, aCI);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Because planProvider is cached, repeated calls return the same lifecycle object.
        return planProvider.get();
    }

    public static final class ProviderImpl<T> implements Provider<T> {
        public final ApplicationComponentImpl aCR;
        public final AppComponent appComponent;
        /**
         * Selects the branch in get(). Any id outside 0 to 5 raises an AssertionError that carries
         * the id.
         */
        public final int providerId;

        public ProviderImpl(AppComponent component, ApplicationComponentImpl componentImpl, int n) {
            this.appComponent = component;
            this.aCR = componentImpl;
            this.providerId = n;
        }

        @Override
        public final T get() {
            T instance;
            final int id = this.providerId;
            switch (id) {
            case 0:
                // Returned directly rather than through instance; the DoubleCheck wrapper still
                // caches it.
                return (T)new RetainedLifecycleImpl();
            case 1:
                // Reads AppComponent's messagingProvider only when this provider is first
                // resolved, not when the component is constructed.
                instance = (T)new VisiblePagesStateHolder(appComponent.messagingProvider.get());
                break;
            case 2:
                instance = (T)new RegistrationEventChannel();
                break;
            case 3:
                final MessageCenterModule handlerModule = this.aCR.handlerModule;
                final MailboxViewModel2 messageCenterActionHandler = this.aCR.actionHandlerProvider.get();
                // getClass() throws NullPointerException if handlerModule is null, before the
                // handler is checked.
                handlerModule.getClass();
                // Kotlin's check throws with this parameter name if the cached handler is null.
                // Otherwise the handler itself is returned unchanged.
                Intrinsics.checkNotNullParameter(messageCenterActionHandler, "messageCenterActionHandler");
                instance = (T)messageCenterActionHandler;
                break;
            case 4:
                instance = (T)new MailboxViewModel2();
                break;
            // Same steps as id 3, so both providers return the identical cached object.
            case 5:
                final MessageCenterModule handlerModule2 = this.aCR.handlerModule;
                final MailboxViewModel2 messageCenterActionHandler2 = this.aCR.actionHandlerProvider.get();
                handlerModule2.getClass();
                Intrinsics.checkNotNullParameter(messageCenterActionHandler2, "messageCenterActionHandler");
                instance = (T)messageCenterActionHandler2;
                break;
            default:
                throw new AssertionError(id);
            }
            return instance;
        }
    }
}
