/*
 * Function object that returns a new, unconfigured ImageView for the given context on each call.
 */
package money.com.invoicemanager.base.presentation.composables.smalltree

import android.content.Context
import android.widget.ImageView

internal object ImageViewFactory : (Context) -> ImageView {
    override fun invoke(context: Context): ImageView {
        return ImageView(context)
    }
}
