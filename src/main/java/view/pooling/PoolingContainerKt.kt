package view.pooling

import android.view.View
import androidx.core.view.ancestors

/**
 * Returns whether this [View] is marked as being a pooling container.
 */
internal fun View.isPoolingContainer(): Boolean = getTag(isPoolingContainerTagKey) as? Boolean ?: false

/**
 * Returns whether any ancestor of this [View] is a pooling container.
 */
internal fun View.isWithinPoolingContainer(): Boolean {

  // Every ancestor up to the root is checked, not just the direct parent.
  for (parent in ancestors) {
    // The topmost ViewParent may not be a View, so it is skipped.
    if (parent is View && parent.isPoolingContainer()) {
      return true
    }
  }

  return false
}

/**
 * Registers a listener in the listener holder of this [View].
 */
internal fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
  getPoolingContainerListenerHolder().addListener(listener)
}

/**
 * Removing from a view with no holder still creates and tags an empty holder.
 */
internal fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
  getPoolingContainerListenerHolder().removeListener(listener)
}

private val listenerTagKey: Int = PoolingContainerTags.listenerHolder

private val isPoolingContainerTagKey: Int = PoolingContainerTags.poolingContainer

private fun View.getPoolingContainerListenerHolder(): PoolingContainerListenerHolder {
  // The holder is created on first use and kept in the view's tag, so later calls reuse it.
  var listenerHolder: PoolingContainerListenerHolder? =
    (this.getTag(listenerTagKey) as PoolingContainerListenerHolder?)
  if (listenerHolder == null) {
    listenerHolder = PoolingContainerListenerHolder().also { this.setTag(listenerTagKey, it) }
  }
  return listenerHolder
}
