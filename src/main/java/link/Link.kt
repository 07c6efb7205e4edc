/*
 * A parcelable pair of a link type and a string value. The enum is written by its name, then the
 * value, and both are read back in the same order.
 */
package link

import android.os.Parcel
import android.os.Parcelable
import app.model.LinkType

/** @suppress */
data class Link(
  val type: LinkType,
  val value: String
) : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(type.name)
    out.writeString(value)
  }

  /** @suppress */
  companion object CREATOR : Parcelable.Creator<Link> {
    override fun createFromParcel(parcel: Parcel): Link {
      // valueOf throws if the stored name matches no LinkType constant, and the !! checks throw if
      // either string is null.
      return Link(LinkType.valueOf(parcel.readString()!!), parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Link?> = arrayOfNulls(size)
  }
}
