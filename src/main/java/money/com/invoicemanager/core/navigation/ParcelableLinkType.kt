/*
 * A link type that can also be passed around as a Parcelable.
 */
package money.com.invoicemanager.core.navigation

import android.os.Parcelable

interface ParcelableLinkType : Parcelable, LinkType
