/*
 * Immutable screen state, made Parcelable by hand. writeToParcel and the nested creator must keep
 * the same field order, and the CREATOR companion delegates to that creator.
 */
package feedback

import android.os.Parcel
import android.os.Parcelable
import app.presentation.core.ViewState

data class FeedbackViewState(
    val topics: List<String>,
    val selectedTopic: Int,
    val message: String,
    val isLoading: Boolean,
    val submitted: Boolean
) : ViewState, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(topics)
        out.writeInt(selectedTopic)
        out.writeString(message)
        // Booleans are written as 1 or 0 and read back as nonzero checks.
        out.writeInt(if (isLoading) 1 else 0)
        out.writeInt(if (submitted) 1 else 0)
    }

    class FeedbackViewStateCreator : Parcelable.Creator<FeedbackViewState> {
        override fun createFromParcel(parcel: Parcel) =
            FeedbackViewState(
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<FeedbackViewState?> = arrayOfNulls(size)
    }

    companion object CREATOR : Parcelable.Creator<FeedbackViewState> by FeedbackViewStateCreator() {
        /**
         * Starts loading, with no topics and -1 meaning no topic selected, until the observer
         * supplies the real topics.
         */
        val initialState = FeedbackViewState(
            emptyList(), -1, "", true, false
        )
    }
}
