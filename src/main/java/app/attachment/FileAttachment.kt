/*
 * Wraps a file attachment's size, file Uri and AttachmentDetails as a Parcelable. writeToParcel
 * writes a long and then two nested parcelables, and the creator must read them back in exactly
 * that order.
 */
package app.attachment

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A file attachment: its size, file URI and attachment details.
 */

data class FileAttachment(val size: Bytes, val fileUri: Uri, val attachmentDetails: AttachmentDetails) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileAttachment> = FileAttachmentCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Only the raw long is stored; the creator wraps it back in Bytes.
            writeLong(size.bytes)
            writeParcelable(fileUri, flags)
            writeParcelable(attachmentDetails, flags)
        }
    }

    class FileAttachmentCreator : Parcelable.Creator<FileAttachment> {
        /**
         * Reads size, Uri and details in write order, loading each nested parcelable with its own
         * class's loader. A null result throws IllegalArgumentException rather than building a
         * partial attachment.
         */
        override fun createFromParcel(parcel: Parcel): FileAttachment =
            FileAttachment(
                size = Bytes(parcel.readLong()),
                fileUri =
                    parcel.readParcelable(Uri::class.java.classLoader)
                        ?: throw IllegalArgumentException("Unable to restore attachment file"),
                attachmentDetails =
                    parcel.readParcelable(AttachmentDetails::class.java.classLoader)
                        ?: throw IllegalArgumentException("Unable to restore attachmentDetails")
            )

        override fun newArray(size: Int): Array<FileAttachment?> = arrayOfNulls(size)
    }
}
