package messages

enum class MailboxType { INBOX, SENT }
