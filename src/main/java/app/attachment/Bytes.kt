package app.attachment

/** A size in bytes. */
@JvmInline
value class Bytes(val bytes: Long)
