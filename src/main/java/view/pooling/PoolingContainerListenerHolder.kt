package view.pooling

/**
 * Holds the pooling container listeners registered on a view.
 */
internal class PoolingContainerListenerHolder {

  private val listeners = mutableListOf<PoolingContainerListener>()

  fun addListener(
    listener: PoolingContainerListener
  ) {
    // Duplicates are kept, and removal drops only the first matching entry.
    listeners += listener
  }

  fun removeListener(listener: PoolingContainerListener) {
    listeners -= listener
  }
}
