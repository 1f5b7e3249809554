package scanner

/**
 * A view drawn over the camera preview (for example detection boxes); it is told the preview's
 * frame size so it can scale what it draws.
 */
interface CameraOverlay {
    fun setCameraInfo(previewWidth: Int, previewHeight: Int, facing: Int)

    fun refresh()
}
