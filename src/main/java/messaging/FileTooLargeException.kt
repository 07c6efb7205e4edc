/*
 * Signals an attachment over the limit, carrying that limit in megabytes.
 */
package messaging

class FileTooLargeException(val maxSizeMb: Int) : Throwable()
