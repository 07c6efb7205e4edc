package app.di;

import ho.b0_2;

import app.forms.state.VisiblePagesStateHolder;
import mailbox.FlowSource;
import mailbox.MailboxEventHandler;
import mailbox.MailboxViewModel2;
import registration.RegistrationEventChannel;

/**
 * The application-level graph. Its providers are created once in the constructor and then shared
 * through the fields.
 */
public final class ApplicationComponentImpl extends BaseHiltComponentHolder {
    public final AppComponent appComponent;
    public final b0_2 handlerModule;
    public final ApplicationComponentImpl self;
    public km.a_2<pk.a_2> planProvider;
    public km.a_2<VisiblePagesStateHolder> walletProvider;
    public km.a_2<RegistrationEventChannel> searchProvider;
    public km.a_2<MailboxViewModel2> actionHandlerProvider;
    public km.a_2<FlowSource> sessionProvider;
    public km.a_2<MailboxEventHandler> notificationProvider;

    public ApplicationComponentImpl(AppComponent appComponent, b0_2 handlerModule) {
        ApplicationComponentImpl applicationComponentImpl;
        // The self reference is set first because the providers and b() hand out this instance.
        this.self = applicationComponentImpl = this;
        this.appComponent = appComponent;
        this.handlerModule = handlerModule;

        // The ids select switch cases in ProviderImpl.get and do not follow field order. Id 4
        // belongs to actionHandlerProvider, and ids 3 and 5 read that field when get() is called.
        this.planProvider = wk.a_2.a(new ProviderImpl<>(appComponent, applicationComponentImpl, 0));
        this.walletProvider = wk.a_2.a(new ProviderImpl<>(appComponent, applicationComponentImpl, 1));
        this.searchProvider = wk.a_2.a(new ProviderImpl<>(appComponent, applicationComponentImpl, 2));
        // Must be assigned before either id 3 or id 5 is resolved, since both call get() on this
        // field.
        this.actionHandlerProvider = wk.a_2.a(new ProviderImpl<>(appComponent, applicationComponentImpl, 4));
        this.sessionProvider = wk.a_2.a(new ProviderImpl<>(appComponent, applicationComponentImpl, 3));
        this.notificationProvider = wk.a_2.a(new ProviderImpl<>(appComponent, applicationComponentImpl, 5));

    }

    @Override
    public final SubcomponentFactory b() {
        ApplicationComponentImpl aCI = this.self;
        AppComponent appComponent = this.appComponent;
        return new SubcomponentFactory(appComponent, aCI);
    }

    @Override
    public final pk.a_2 a() {
        return planProvider.get();
    }

    public static final class ProviderImpl<T> implements km.a_2<T> {
        public final ApplicationComponentImpl aCR;
        public final AppComponent appComponent;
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
                // Returns directly. The other cases share the single return after the switch.
                return (T)new sk.e_2();
            case 1:
                instance = (T)new VisiblePagesStateHolder(appComponent.messagingProvider.get());
                break;
            case 2:
                instance = (T)new RegistrationEventChannel();
                break;
            case 3:
                // Cases 3 and 5 both hand out what actionHandlerProvider returns, so FlowSource
                // and MailboxEventHandler consumers get the MailboxViewModel2 under those types.
                final b0_2 handlerModule = this.aCR.handlerModule;
                final MailboxViewModel2 messageCenterActionHandler = this.aCR.actionHandlerProvider.get();
                handlerModule.getClass();
                zm.l_2.g("messageCenterActionHandler", messageCenterActionHandler);
                instance = (T)messageCenterActionHandler;
                break;
            case 4:
                instance = (T)new MailboxViewModel2();
                break;
            case 5:
                final b0_2 handlerModule2 = this.aCR.handlerModule;
                final MailboxViewModel2 messageCenterActionHandler2 = this.aCR.actionHandlerProvider.get();
                handlerModule2.getClass();
                zm.l_2.g("messageCenterActionHandler", messageCenterActionHandler2);
                instance = (T)messageCenterActionHandler2;
                break;
            default:
                // An id with no case is a wiring error and fails with that id.
                throw new AssertionError(id);
            }
            return instance;
        }
    }
}
