/*
 * Defines the closed set of in-app navigation destinations as Parcelable values that can be passed
 * between Android components inside a Parcel. Each destination carries a NavigatorClass annotation
 * naming a matching AppNavigator member. Every subtype writes its fields in a fixed order in
 * writeToParcel, and its CREATOR reads them back in that same order, so the two must change
 * together. Nullable Int fields are preceded by a 0/1 presence flag, nullable strings rely on
 * Parcel's own null encoding, and singletons write a placeholder int that their creator reads and
 * discards.
 */
package money.com.invoicemanager

import android.os.Parcel
import android.os.Parcelable
import money.com.invoicemanager.core.navigation.ParcelableLinkType
import money.com.invoicemanager.core.navigation.NavigatorClass

/**
 * Because the interface is sealed, a Kotlin when over AppLinkType can be exhaustive, so each new
 * subtype must be handled there and must supply its own CREATOR and writeToParcel.
 */
sealed interface AppLinkType : ParcelableLinkType {

    /**
     * The Main subtypes share this base: each subclass fixes tabName to a constant, and pageName
     * is open so that subclasses can expose it as a constructor property.
     */
    @NavigatorClass(AppNavigator.Main::class)
    sealed class Main(
        val tabName: String?,
        open val pageName: String?,
    ) : AppLinkType {

        /**
         * Unspecified has both tabName and pageName null.
         */
        object Unspecified : Main(tabName = null, pageName = null) {
            @JvmField
            val CREATOR: Parcelable.Creator<Unspecified> = object : Parcelable.Creator<Unspecified> {
                override fun createFromParcel(source: Parcel): Unspecified {
                    // Consumes the placeholder int written by writeToParcel so that the parcel
                    // position moves past this object's data, keeping later reads from the same
                    // parcel aligned.
                    source.readInt()
                    return Unspecified
                }

                override fun newArray(size: Int): Array<Unspecified?> = arrayOfNulls(size)
            }

            /**
             * Returning 0 declares that no file descriptors are written; every describeContents in
             * this hierarchy does the same.
             */
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        /**
         * Only pageName is written to the parcel, because tabName is the constant "barcode" that
         * the constructor supplies again on restore.
         */
        data class Barcode(override val pageName: String?) : Main(tabName = "barcode", pageName = pageName) {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Barcode> = object : Parcelable.Creator<Barcode> {
                    // readString can return null, which matches the nullable pageName written at
                    // the other end.
                    override fun createFromParcel(source: Parcel) = Barcode(pageName = source.readString())

                    override fun newArray(size: Int): Array<Barcode?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(pageName)
            }
        }

        /**
         * Carrier is written as pageName followed by articleId.
         */
        data class Carrier(override val pageName: String?, val articleId: String?) : Main(tabName = "carrier", pageName = pageName) {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Carrier> = object : Parcelable.Creator<Carrier> {
                    // The read order must match writeToParcel. Since both fields are Strings,
                    // swapping the order would not fail; it would silently exchange the two
                    // values.
                    override fun createFromParcel(source: Parcel) = Carrier(
                        pageName = source.readString(),
                        articleId = source.readString(),
                    )

                    override fun newArray(size: Int): Array<Carrier?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(pageName)
                dest.writeString(articleId)
            }
        }

        /**
         * Task has no pageName and identifies its target only by the nullable id.
         */
        data class Task(val id: Int?) : Main(tabName = "task", pageName = null) {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Task> = object : Parcelable.Creator<Task> {
                    override fun createFromParcel(source: Parcel) = Task(
                        id = if (source.readInt() == 0) null else source.readInt(),
                    )

                    override fun newArray(size: Int): Array<Task?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Parcel.writeInt cannot represent null, so a leading flag records whether an id
                // follows.
                if (id == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(id)
                }
            }
        }

        /**
         * Same single-field layout as Barcode, with the tab fixed to "checking".
         */
        data class Checking(override val pageName: String?) : Main(tabName = "checking", pageName = pageName) {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Checking> = object : Parcelable.Creator<Checking> {
                    override fun createFromParcel(source: Parcel) = Checking(
                        pageName = source.readString(),
                    )

                    override fun newArray(size: Int): Array<Checking?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(pageName)
            }
        }

        /**
         * Same single-field layout as Barcode, with the tab fixed to "setting".
         */
        data class Setting(override val pageName: String?) : Main(tabName = "setting", pageName = pageName) {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Setting> = object : Parcelable.Creator<Setting> {
                    override fun createFromParcel(source: Parcel) = Setting(
                        pageName = source.readString(),
                    )

                    override fun newArray(size: Int): Array<Setting?> = arrayOfNulls(size)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(pageName)
            }
        }
    }

    /**
     * Uses the same flag-then-value encoding for its nullable id as Task.
     */
    @NavigatorClass(AppNavigator.Notification::class)
    data class Notification(val id: Int?) : AppLinkType {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Notification> = object : Parcelable.Creator<Notification> {
                override fun createFromParcel(source: Parcel) = Notification(
                    id = if (source.readInt() == 0) null else source.readInt(),
                )

                override fun newArray(size: Int): Array<Notification?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(id)
            }
        }
    }

    @NavigatorClass(AppNavigator.ExternalLink::class)
    data class ExternalLink(val link: String) : AppLinkType {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExternalLink> = object : Parcelable.Creator<ExternalLink> {
                // The link is non-null, so the !! throws a NullPointerException if the string read
                // at this position is null.
                override fun createFromParcel(source: Parcel) = ExternalLink(link = source.readString()!!)

                override fun newArray(size: Int): Array<ExternalLink?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(link)
        }
    }

    @NavigatorClass(AppNavigator.CylaRio::class)
    data class CylaRio(val url: String) : AppLinkType {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CylaRio> = object : Parcelable.Creator<CylaRio> {
                override fun createFromParcel(source: Parcel) = CylaRio(
                    url = source.readString()!!,
                )

                override fun newArray(size: Int): Array<CylaRio?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
        }
    }

    @NavigatorClass(AppNavigator.BindBank::class)
    object BindBank : AppLinkType {
        @JvmField
        val CREATOR: Parcelable.Creator<BindBank> = object : Parcelable.Creator<BindBank> {
            override fun createFromParcel(source: Parcel): BindBank {
                source.readInt()
                return BindBank
            }

            override fun newArray(size: Int): Array<BindBank?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    @NavigatorClass(AppNavigator.TaskBoard::class)
    data class TaskBoard(val id: Int?) : AppLinkType {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TaskBoard> = object : Parcelable.Creator<TaskBoard> {
                override fun createFromParcel(source: Parcel) = TaskBoard(
                    id = if (source.readInt() == 0) null else source.readInt(),
                )

                override fun newArray(size: Int): Array<TaskBoard?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(id)
            }
        }
    }

    @NavigatorClass(AppNavigator.WebView::class)
    data class WebView(
        val link: String,
        val title: String?,
    ) : AppLinkType {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WebView> = object : Parcelable.Creator<WebView> {
                override fun createFromParcel(source: Parcel) = WebView(
                    link = source.readString()!!,
                    title = source.readString(),
                )

                override fun newArray(size: Int): Array<WebView?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(link)
            dest.writeString(title)
        }
    }
}
