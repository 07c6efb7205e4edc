package stubs

import java.time.Instant
import java.util.Base64
import okhttp3.mockwebserver.MockResponse

/**
 * Secure messages: the signed-in user's message threads (GET /messageThreads?type&limit&page,
 * GET/PATCH /messageThreads/{threadId}), new threads and replies (POST /messageThreads), the unread
 * count, the limits (/messageThreads/config) and attachments (GET /attachments/{attachmentId}).
 */
class MessagesHandler(private val state: State) : Handler {
    private val mailbox get() = state.mailbox

    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/messageThreads/unread")?.let {
            return call.authed { user -> json(mapOf("count" to mailbox.of(user).count { !it.read })) }
        }
        call.route("GET", "/messageThreads/config")?.let {
            return call.authed { json(mapOf("config" to mailbox.config())) }
        }
        call.route("GET", "/messageThreads")?.let {
            return call.authed { user ->
                val type = call.url.queryParameter("type")
                val limit = call.url.queryParameter("limit")?.toIntOrNull() ?: 25
                val page = call.url.queryParameter("page")?.toIntOrNull() ?: 1
                // The inbox holds the threads with a message to the user, the sent box those with one from them.
                val direction = when (type) { "INBOX" -> INBOUND; "SENT" -> OUTBOUND; else -> return@authed status(400) }
                val threads = mailbox.of(user).filter { thread -> thread.messages.any { it.type == direction } }
                    .sortedByDescending { it.messages.last().time }
                json(mapOf("messages" to threads.drop((page - 1) * limit).take(limit).map { summary(user, it) }))
            }
        }
        call.route("GET", "/messageThreads/{threadId}")?.let { (id) ->
            return call.authed { user ->
                val thread = mailbox.thread(user, id) ?: return@authed status(404)
                json(mapOf("thread" to mapOf(
                    "threadId" to thread.id, "customerId" to customerId(user), "tradingAccountId" to thread.accountId,
                    "topic" to thread.topic, "messages" to thread.messages.map(::message),
                )))
            }
        }
        call.route("PATCH", "/messageThreads/{threadId}")?.let { (id) ->
            return call.authed { user ->
                val thread = mailbox.thread(user, id) ?: return@authed status(404)
                val read = call.json()?.get("read") as? Boolean ?: return@authed status(400)
                thread.messages.filter { it.type == INBOUND }.forEach { it.read = read }
                status(204)
            }
        }
        call.route("POST", "/messageThreads")?.let {
            return call.authed { user -> post(user, call.json() ?: return@authed status(400)) }
        }
        call.route("GET", "/attachments/{attachmentId}")?.let { (id) ->
            return call.authed { user ->
                val attachment = mailbox.of(user).flatMap { it.messages }.flatMap { it.attachments }
                    .find { it.id.toString() == id } ?: return@authed status(404)
                json(mapOf("attachment" to mapOf(
                    "attachmentId" to attachment.id, "extension" to attachment.extension,
                    "attachment" to Base64.getEncoder().encodeToString(attachment.content),
                )))
            }
        }
        return null
    }

    /** A new thread (thread.topic) or a reply to one (thread.threadId), with the user's message. */
    @Suppress("UNCHECKED_CAST")
    private fun post(user: User, body: Map<String, Any?>): MockResponse {
        val thread = body["thread"] as? Map<String, Any?> ?: return status(400)
        val content = (thread["messages"] as? List<Map<String, Any?>>)?.singleOrNull() ?: return status(400)
        val text = content["body"] as? String
        val files = body["attachments"] as? List<Map<String, Any?>> ?: emptyList()
        if (text.isNullOrBlank() || files.size > mailbox.maxAttachmentCount) return status(400)
        val attachments = files.map {
            val name = it["attachmentName"] as? String ?: return status(400)
            val bytes = runCatching { Base64.getDecoder().decode(it["attachment"] as String) }.getOrNull() ?: return status(400)
            Attachment(mailbox.nextAttachmentId++, name, bytes)
        }
        if (attachments.any { it.extension.lowercase() !in mailbox.extensions }) return status(400)
        if (attachments.sumOf { it.content.size } > mailbox.maxAttachmentTotalSizeInMb * 1024 * 1024) return status(413)
        val target = when (val id = thread["threadId"]) {
            null -> {
                val topic = thread["topic"] as? String
                val accountId = thread["tradingAccountId"] as? String
                if (topic !in mailbox.topics || (accountId != null && user.accounts.none { it.id == accountId })) return status(400)
                MessageThread(mailbox.nextThreadId++, topic!!, accountId).also { mailbox.of(user) += it }
            }
            else -> mailbox.thread(user, id.toString()) ?: return status(404)
        }
        target.messages += Message(content["header"] as? String ?: target.topic, text, OUTBOUND, true, Instant.now(), attachments)
        return status(201)
    }

    private fun summary(user: User, thread: MessageThread): Map<String, Any?> {
        val last = thread.messages.last()
        return mapOf(
            "body" to last.body, "customerId" to customerId(user), "threadId" to thread.id,
            "hasAttachment" to thread.messages.any { it.attachments.isNotEmpty() }, "header" to thread.messages.first().header,
            "messageStatus" to if (thread.read) "READ" else "UNREAD", "numberOfMessages" to thread.messages.size,
            "readByClient" to thread.read, "time" to last.time.toString(), "topic" to thread.topic,
        )
    }

    private fun message(message: Message) = mapOf(
        "header" to message.header, "body" to message.body, "type" to message.type, "readByClient" to message.read,
        "time" to message.time.toString(),
        "attachmentSummaries" to message.attachments.map {
            mapOf("attachmentId" to it.id, "attachmentName" to it.name, "extension" to it.extension)
        },
    )

    private fun customerId(user: User) = user.personId.filter(Char::isDigit).toInt()

    companion object {
        const val INBOUND = "INBOUND_MESSAGE"
        const val OUTBOUND = "OUTBOUND_MESSAGE"
    }
}

/** The message centre: its limits and topics, and each user's threads (by username). */
class Mailbox {
    val topics = mutableListOf("General", "Account updates", "Payments", "Feedback")
    var maxAttachmentCount = 4
    var maxAttachmentTotalSizeInMb = 25
    val extensions = mutableListOf("jpeg", "jpg", "pdf")
    val threads = mutableMapOf<String, MutableList<MessageThread>>()
    var nextThreadId = 501
    var nextAttachmentId = 9001L

    fun of(user: User) = threads.getOrPut(user.username) { mutableListOf() }

    fun thread(user: User, id: String) = of(user).find { it.id.toString() == id }

    fun config() = mapOf(
        "maxMessageContentLengthInChars" to 4000, "maxSubjectLengthInChars" to 100,
        "maxAttachmentCount" to maxAttachmentCount, "maxAttachmentTotalSizeInMb" to maxAttachmentTotalSizeInMb,
        "topics" to topics.map { mapOf("id" to it) },
        "freeWritingPluginBlacklistedAttachmentExtensions" to listOf("exe"),
        "freeWritingPluginWhitelistedAttachmentExtensions" to extensions,
    )

    /** Alice's threads: a statement notice with a PDF (unread) and a question she asked, answered. */
    fun seed() = apply {
        val alice = threads.getOrPut("alice@example.com") { mutableListOf() }
        alice += MessageThread(nextThreadId++, "Account updates", "acc-1001-gia").apply {
            messages += Message("Your annual statement", "Your annual statement for 2025 is attached.", MessagesHandler.INBOUND,
                false, Instant.parse("2026-12-01T09:00:00Z"), listOf(Attachment(nextAttachmentId++, "statement-2025.pdf", "%PDF-1.4 statement".toByteArray())))
        }
        alice += MessageThread(nextThreadId++, "Payments", null).apply {
            messages += Message("Card payment", "How long does a card payment take to arrive?", MessagesHandler.OUTBOUND, true, Instant.parse("2026-11-20T10:00:00Z"))
            messages += Message("Card payment", "Card payments arrive within two hours.", MessagesHandler.INBOUND, true, Instant.parse("2026-11-20T12:30:00Z"))
        }
    }
}

class MessageThread(val id: Int, val topic: String, val accountId: String?) {
    val messages = mutableListOf<Message>()

    /** Whether the user has read every message to them. */
    val read get() = messages.all { it.read }
}

class Message(val header: String, val body: String, val type: String, var read: Boolean, val time: Instant, val attachments: List<Attachment> = emptyList())

class Attachment(val id: Long, val name: String, val content: ByteArray) {
    val extension get() = name.substringAfterLast('.', "")
}
