/*
 * Carries a navigation route string through Parcels with hand-written Parcelable code, so it can
 * be put into Bundles and Intents.
 */
package app.navigation

import android.os.Parcel
import android.os.Parcelable

@Suppress("ParcelCreator")
data class DeepLink(val route: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(route)
    }

    companion object CREATOR : Parcelable.Creator<DeepLink> {
        override fun createFromParcel(parcel: Parcel): DeepLink {
            // Reads back the single string that writeToParcel wrote; a null string in the parcel
            // throws NullPointerException here.
            return DeepLink(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeepLink?> {
            return arrayOfNulls(size)
        }
    }
}
