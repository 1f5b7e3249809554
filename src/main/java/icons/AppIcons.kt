package icons

import money.com.invoicemanager.R

/** Shared icon drawables of the app's dialogs and bars. */
object AppIcons {
    /** The "x" that closes the cloud prize-check waiting dialog. */
    @JvmStatic
    fun forkIcon(): Int = R.drawable.ic_im_close
}
