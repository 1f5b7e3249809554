package money.com.invoicemanager.feature.taskarea

import money.com.invoicemanager.R

/** Illustrations of the task lists' empty and loading rows. */
object TaskAreaDrawables {
    val emptyIllustration = R.drawable.ic_empty_content
    val loadingIllustration = R.drawable.ic_notification_loading
}

/** The image a task card shows when its cover cannot be loaded. */
object TaskAreaImages {
    val taskCardError = R.drawable.img_tree_colorless_sadness
}

/** The top bar icons of my tasks. */
object TaskAreaIcons {
    val close = R.drawable.ic_im_close
    val history = R.drawable.ic_task_history
}

/** Shown in place of a task banner while it loads or when it fails. */
object ImageResources {
    val placeholder = R.drawable.img_banner_taskarea
}
