package app.di;

/**
 * Binds the message-center action handler under its FlowSource and MailboxEventHandler types;
 * ApplicationComponentImpl inlines both bindings.
 */
public final class MessageCenterModule {}
