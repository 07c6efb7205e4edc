/*
 * Three message kinds: DEFAULT, INBOUND and OUTBOUND.
 */
package messages

enum class MessageType { DEFAULT, INBOUND, OUTBOUND }
