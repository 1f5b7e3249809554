/*
 * Marker interface for a click listener that must be Parcelable so it can travel in fragment
 * arguments.
 */
package money.com.invoicemanager.ui.dialog.ios

import android.os.Parcelable

interface AutoRewardDialogFragmentOnClickListener: Parcelable
