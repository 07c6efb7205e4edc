/*
 * Holds a draft message's fields so they can be written to an Android Parcel and restored from it.
 * writeToParcel and the creator must agree on order: four strings, then the attachment count, then
 * each URI. The creator rebuilds the list and casts it to non-null URIs.
 */
package evtalia.newmessage

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class NewMessageSavedState(
    val selectedTradingAccountId: String?,
    val selectedTopic: String,
    val subject: String,
    val message: String,
    val attachments: List<Uri>
) : Parcelable {

   override fun describeContents(): Int {
       return 0
   }

   override fun writeToParcel(parcel: Parcel, i: Int) {
      parcel.apply {
         writeString(selectedTradingAccountId)
         writeString(selectedTopic)
         writeString(subject)
         writeString(message)
         // The count goes first so the reader knows how many parcelables follow; with no
         // attachments only zero is written.
         writeInt(attachments.size)
         attachments.forEach {
            writeParcelable(it, i)
         }
      }
   }

   class NewMessageSavedStateCreator : Parcelable.Creator<NewMessageSavedState> {

      override fun createFromParcel(`in`: Parcel): NewMessageSavedState {

         // Reads must follow the write order exactly, or fields would be swapped without any
         // error.
         val tradingAccountId = `in`.readString()
         val messageTopic = `in`.readString()
         val messageSubject = `in`.readString()
         val messageBody = `in`.readString()
         val attachmentsSize = `in`.readInt()
         val attachmentsKeyList: ArrayList<Uri?> = ArrayList(attachmentsSize)
         for (i in 0 until attachmentsSize) {
            attachmentsKeyList.add(`in`.readParcelable<Uri>(NewMessageSavedState::class.java.classLoader))
         }

         // A null topic, subject or body read from the parcel throws here; only the account id may
         // stay null.
         @Suppress("UNCHECKED_CAST")
         return NewMessageSavedState(
            tradingAccountId,
            messageTopic!!,
            messageSubject!!,
            messageBody!!,
            attachmentsKeyList as List<Uri>
         )
      }

      override fun newArray(size: Int): Array<NewMessageSavedState?> {
         return arrayOfNulls(size)
      }
   }

   companion object {
      val EMPTY = NewMessageSavedState(
         selectedTradingAccountId = null,
         selectedTopic = "",
         subject = "",
         message = "",
         attachments = emptyList()
      )

      @JvmField
      val CREATOR: Parcelable.Creator<NewMessageSavedState> = NewMessageSavedStateCreator()
   }
}
