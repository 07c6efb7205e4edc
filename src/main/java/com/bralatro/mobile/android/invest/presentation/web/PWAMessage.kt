/*
 * Defines the messages the web app sends to the native side as one sealed hierarchy of commands,
 * some carrying a typed payload. Every subclass except OpenMailClient implements Parcelable. Each
 * writes its fields in a fixed order and rebuilds itself through its CREATOR companion, which must
 * read them back in that same order. Payload-bearing messages write nothing of their own and hand
 * the parcel to a nested Payload, so their layout is the payload's layout. The Command enum at the
 * end ties each command string to its subclass, and the Json names on the nested enums give their
 * wire spellings for Moshi.
 */
package com.bralatro.mobile.android.invest.presentation.web

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Being sealed, every message type is nested here and a `when` over a PWAMessage can be
 * exhaustive. The Parcelable contract is implemented separately by each subclass, not by this
 * base.
 */
sealed class PWAMessage {
    /**
     * Has no fields, but still writes one placeholder int of 1 so the parcel holds something for
     * this message. The CREATOR below consumes that int.
     */
    class CloseScreen : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        /**
         * Zero means the parcel carries no file descriptors, which holds for every message here
         * since they only write ints, longs and strings.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR :
            Parcelable.Creator<CloseScreen> {
            override fun createFromParcel(parcel: Parcel): CloseScreen {
                // The value is discarded, but it must be read. Skipping it would leave the parcel
                // position one int early, so anything read after this message from the same parcel
                // would be misaligned.
                parcel.readInt()
                return CloseScreen()
            }

            override fun newArray(size: Int): Array<CloseScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The boolean is parceled as an int because it is written with writeInt rather than a
     * boolean-specific call.
     */
    data class ConfirmDismiss(
        val payload: Boolean
    ) : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (payload) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR :
            Parcelable.Creator<ConfirmDismiss> {
            override fun createFromParcel(parcel: Parcel): ConfirmDismiss {
                // Any nonzero int reads as true. A written true gives 1 and reads back as 1 != 0 =
                // true, and a written false gives 0 and reads back as false.
                return ConfirmDismiss(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ConfirmDismiss?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same placeholder-int layout as CloseScreen: write 1, then read it and drop it.
     */
    class CompleteScreen : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR :
            Parcelable.Creator<CompleteScreen> {
            override fun createFromParcel(parcel: Parcel): CompleteScreen {
                parcel.readInt()
                return CompleteScreen()
            }

            override fun newArray(size: Int): Array<CompleteScreen?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is the only subclass that neither implements Parcelable nor carries data, so unlike
     * every other message it cannot be written to or read from a Parcel.
     */
    class OpenMailClient : PWAMessage()

    /**
     * The parcel holds only the payload's email string, so FastTrack and its Payload share an
     * identical layout.
     */
    data class FastTrack(
        val payload: Payload
    ) : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            payload.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        data class Payload(
            val email: String
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(email)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR :
                Parcelable.Creator<Payload> {
                override fun createFromParcel(parcel: Parcel): Payload {
                    // The non-null assertion throws NullPointerException if the parcel holds a
                    // null string at this position. Since email is a non-null String, a parcel
                    // written by writeToParcel never has one there.
                    return Payload(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Payload?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR :
            Parcelable.Creator<FastTrack> {
            override fun createFromParcel(parcel: Parcel): FastTrack {
                // Calls the nested Payload's CREATOR directly, so reading starts at the parcel's
                // current position exactly where writeToParcel began writing.
                return FastTrack(Payload.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<FastTrack?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The payload is parceled as two strings, email first and then password.
     */
    data class AutoLogin(
        val payload: Payload
    ) : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            payload.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        data class Payload(
            val email: String,
            val password: String
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(email)
                parcel.writeString(password)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR :
                Parcelable.Creator<Payload> {
                override fun createFromParcel(parcel: Parcel): Payload {
                    // Arguments are evaluated left to right, so the first readString yields email
                    // and the second yields password, matching the write order above.
                    return Payload(
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<Payload?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR :
            Parcelable.Creator<AutoLogin> {
            override fun createFromParcel(parcel: Parcel): AutoLogin {
                return AutoLogin(Payload.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AutoLogin?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The parcel holds only the URL string; mimeType is derived and not parceled.
     */
    data class OpenUrl(
        val payload: Payload
    ) : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            payload.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        val mimeType: String
            get() = if (payload.url.endsWith("pdf")) {
                "application/pdf"
            } else {
                "text/html"
            }

        data class Payload(val url: String) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(url)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR :
                Parcelable.Creator<Payload> {
                override fun createFromParcel(parcel: Parcel): Payload {
                    // Throws NullPointerException if a null string sits at this position, just as
                    // in the other payload readers.
                    return Payload(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Payload?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR :
            Parcelable.Creator<OpenUrl> {
            override fun createFromParcel(parcel: Parcel): OpenUrl {
                return OpenUrl(Payload.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<OpenUrl?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Another field-free message using the placeholder-int layout: write 1, then read and drop it
     * on creation.
     */
    class OpenEvtaLia : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR :
            Parcelable.Creator<OpenEvtaLia> {
            override fun createFromParcel(parcel: Parcel): OpenEvtaLia {
                parcel.readInt()
                return OpenEvtaLia()
            }

            override fun newArray(size: Int): Array<OpenEvtaLia?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same placeholder-int layout; the creator must still consume the int to keep any following
     * reads aligned.
     */
    class IsaOpened : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR :
            Parcelable.Creator<IsaOpened> {
            override fun createFromParcel(parcel: Parcel): IsaOpened {
                parcel.readInt()
                return IsaOpened()
            }

            override fun newArray(size: Int): Array<IsaOpened?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same placeholder-int layout as the other field-free messages.
     */
    class FAQOpen : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR :
            Parcelable.Creator<FAQOpen> {
            override fun createFromParcel(parcel: Parcel): FAQOpen {
                parcel.readInt()
                return FAQOpen()
            }

            override fun newArray(size: Int): Array<FAQOpen?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same placeholder-int layout as the other field-free messages.
     */
    class AmlComplete : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR :
            Parcelable.Creator<AmlComplete> {
            override fun createFromParcel(parcel: Parcel): AmlComplete {
                parcel.readInt()
                return AmlComplete()
            }

            override fun newArray(size: Int): Array<AmlComplete?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same placeholder-int layout as the other field-free messages.
     */
    class TransferCreated : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR :
            Parcelable.Creator<TransferCreated> {
            override fun createFromParcel(parcel: Parcel): TransferCreated {
                parcel.readInt()
                return TransferCreated()
            }

            override fun newArray(size: Int): Array<TransferCreated?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * This is a plain class, not a data class, so two OpenDialog instances compare by identity
     * even when their payloads are equal.
     */
    class OpenDialog(
        val payload: Payload
    ) : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            payload.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Every field except type may be null, so the parcel layout records null explicitly for
         * the boolean and the list, which have no null form of their own.
         */
        data class Payload(
            val title: String?,
            val detail: String?,
            val dismissFunction: String?,
            val canDismiss: Boolean?,
            val buttons: List<DialogButton>?,
            val type: Type
        ) : Parcelable {
            /**
             * The layout is three nullable strings, then a presence int for canDismiss followed by
             * its value, then a presence int for buttons followed by the count and each button,
             * then the type. For example, canDismiss = false writes 1, 0, while canDismiss = null
             * writes a single 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(detail)
                parcel.writeString(dismissFunction)
                if (canDismiss == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (canDismiss) 1 else 0)
                }
                if (buttons == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(buttons.size)
                    // Each button appends its own title, function and type name, so buttons sit
                    // back to back with no separators. The count written just before is what lets
                    // the reader know where the list ends.
                    buttons.forEach { it.writeToParcel(parcel, flags) }
                }
                type.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR :
                Parcelable.Creator<Payload> {
                override fun createFromParcel(parcel: Parcel): Payload {
                    val title = parcel.readString()
                    val detail = parcel.readString()
                    val dismissFunction = parcel.readString()
                    // The presence flag is read first and the value is read only when the flag is
                    // nonzero. With the ints 1, 0 this yields false; with a lone 0 it yields null
                    // and consumes one int.
                    val canDismiss = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    // An empty list writes 1, 0 and reads back as an empty mutable list, which
                    // stays distinct from null, written as a single 0.
                    val buttons = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        mutableListOf<DialogButton>().apply {
                            // The buttons are read in their written order. A count of zero, or a
                            // negative one, makes repeat run no times and produces an empty list.
                            repeat(size) { add(DialogButton.createFromParcel(parcel)) }
                        }
                    }
                    // The type is read last because it was written last. Reading it earlier would
                    // take a title or flag as the enum name.
                    val type = Type.createFromParcel(parcel)
                    return Payload(title, detail, dismissFunction, canDismiss, buttons, type)
                }

                override fun newArray(size: Int): Array<Payload?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Only title is required; function may be null and is written with writeString, which
         * accepts null.
         */
        data class DialogButton(
            val title: String,
            val function: String?,
            val type: DialogButtonType
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(title)
                parcel.writeString(function)
                type.writeToParcel(parcel, flags)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR :
                Parcelable.Creator<DialogButton> {
                override fun createFromParcel(parcel: Parcel): DialogButton {
                    return DialogButton(
                        parcel.readString()!!, parcel.readString(),
                        DialogButtonType.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<DialogButton?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The Json names let Moshi accept lowercase wire values such as "positive". Parceling uses
         * the Kotlin constant name instead, so these two spellings must not be mixed.
         */
        enum class DialogButtonType : Parcelable {
            @Json(name = "positive")
            Positive,

            @Json(name = "neutral")
            Neutral,

            @Json(name = "negative")
            Negative;

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR :
                Parcelable.Creator<DialogButtonType> {
                /**
                 * valueOf matches the exact constant name, such as "Neutral", and throws
                 * IllegalArgumentException for anything else, including the Json spelling
                 * "neutral".
                 */
                override fun createFromParcel(parcel: Parcel): DialogButtonType =
                    valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<DialogButtonType?> =
                    arrayOfNulls(size)
            }
        }

        /**
         * The wire names differ from the constant names only in case, for example "actionSheet"
         * for ActionSheet, which matters because parceling stores the constant name.
         */
        enum class Type : Parcelable {
            @Json(name = "tooltip")
            Tooltip,

            @Json(name = "alert")
            Alert,

            @Json(name = "actionSheet")
            ActionSheet;

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR :
                Parcelable.Creator<Type> {
                override fun createFromParcel(parcel: Parcel): Type {
                    // Like DialogButtonType, this resolves the stored constant name with valueOf
                    // and throws on unknown names.
                    return Type.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Type?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR :
            Parcelable.Creator<OpenDialog> {
            override fun createFromParcel(parcel: Parcel): OpenDialog {
                return OpenDialog(Payload.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<OpenDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The payload is parceled as three strings followed by one long.
     */
    data class TrackEvent(
        val payload: Payload
    ) : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            payload.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        data class Payload(
            val category: String,
            val type: String,
            val name: String,
            val ts: Long
        ) : Parcelable {
            /**
             * The write order is category, type, name, then ts, and the reader below relies on
             * exactly this order.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(category)
                parcel.writeString(type)
                parcel.writeString(name)
                parcel.writeLong(ts)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR :
                Parcelable.Creator<Payload> {
                /**
                 * All three strings are asserted non-null, and the long is read last to match the
                 * write order.
                 */
                override fun createFromParcel(parcel: Parcel): Payload {
                    return Payload(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<Payload?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR :
            Parcelable.Creator<TrackEvent> {
            override fun createFromParcel(parcel: Parcel): TrackEvent {
                return TrackEvent(Payload.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<TrackEvent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same placeholder-int layout as the other field-free messages.
     */
    class UpgradePricePlanToPlus : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR :
            Parcelable.Creator<UpgradePricePlanToPlus> {
            override fun createFromParcel(parcel: Parcel): UpgradePricePlanToPlus {
                parcel.readInt()
                return UpgradePricePlanToPlus()
            }

            override fun newArray(size: Int): Array<UpgradePricePlanToPlus?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same placeholder-int layout as the other field-free messages.
     */
    class UpgradePricePlanToPremium : PWAMessage(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR :
            Parcelable.Creator<UpgradePricePlanToPremium> {
            override fun createFromParcel(parcel: Parcel): UpgradePricePlanToPremium {
                parcel.readInt()
                return UpgradePricePlanToPremium()
            }

            override fun newArray(size: Int): Array<UpgradePricePlanToPremium?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Maps each command string sent by the web app to the message class it is read into.
    enum class Command(val command: String, val clazz: Class<out PWAMessage>) {
        /**
         * All sixteen command strings are distinct, and each of the sixteen subclasses appears
         * exactly once. Because "login:email" is a prefix of "login:email:password", telling
         * FAST_TRACK from AUTOLOGIN by string needs exact equality, not prefix matching.
         */
        CLOSE_SCREEN("modal:close", CloseScreen::class.java),
        CONFIRM_DISMISS("modal:dismissingConfirmationRequired", ConfirmDismiss::class.java),
        COMPLETE_SCREEN("modal:complete", CompleteScreen::class.java),
        OPEN_MAIL_CLIENT("modal:openEmail", OpenMailClient::class.java),
        FAST_TRACK("login:email", FastTrack::class.java),
        AUTOLOGIN("login:email:password", AutoLogin::class.java),
        OPEN_MESSAGE_CENTRE("modal:openEvtaLia", OpenEvtaLia::class.java),
        OPEN_URL("modal:openUrl", OpenUrl::class.java),
        OPEN_ISA("isa:open", IsaOpened::class.java),
        AML_COMPLETE("aml:complete", AmlComplete::class.java),
        UPGRADE_PRICE_PLAN_TO_PLUS("upgradeToPlus:open", UpgradePricePlanToPlus::class.java),
        UPGRADE_PRICE_PLAN_TO_PREMIUM("upgradeToPremium:open", UpgradePricePlanToPremium::class.java),
        FAQ_OPEN("faq:open", FAQOpen::class.java),
        TRANSFER_CREATED("transfer:created", TransferCreated::class.java),
        OPEN_DIALOG("dialog:open", OpenDialog::class.java),
        TRACK_EVENT("track:event", TrackEvent::class.java);
    }
}
