/*
 * Carries an attachment's name and content as a Parcelable. writeToParcel writes the two strings
 * in a fixed order, and the creator reads them back in that same order.
 */
package app.attachment

import android.os.Parcel
import android.os.Parcelable

/**
 * Attachment details and content.
 */
data class AttachmentDetails(val attachmentName: String, val attachmentContent: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentDetails> = AttachmentDetailsCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(attachmentName)
            writeString(attachmentContent)
        }
    }

    class AttachmentDetailsCreator : Parcelable.Creator<AttachmentDetails> {
        /**
         * Reads the fields in the order writeToParcel wrote them. A null string read back becomes
         * empty, so a restored object never holds null.
         */
        override fun createFromParcel(parcel: Parcel): AttachmentDetails {
            return AttachmentDetails(
                attachmentName = parcel.readString().orEmpty(),
                attachmentContent = parcel.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<AttachmentDetails?> = arrayOfNulls(size)
    }
}
