package messages

/** The server's status text of a message thread. */
typealias MessageStatus = String
