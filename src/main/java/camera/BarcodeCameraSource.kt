package camera

import android.content.Context
import android.hardware.Camera
import android.view.SurfaceHolder
import com.google.android.gms.common.images.Size
import com.google.android.gms.vision.Detector
import scanner.CameraSource

/**
 * The barcode scanner's camera: a Play Services Vision camera source that feeds every preview frame
 * to the detector it was built with.
 */
class BarcodeCameraSource private constructor(
    private val source: com.google.android.gms.vision.CameraSource,
    /** Flash mode asked for; the Vision source runs the camera with the flash off. */
    val flashMode: String?,
) : CameraSource {

    override fun start(holder: SurfaceHolder) {
        source.start(holder)
    }

    override fun stop() = source.stop()

    override fun release() = source.release()

    override fun getPreviewSize(): Size? = source.previewSize

    class Builder(context: Context, detector: Detector<*>) {
        private val builder = com.google.android.gms.vision.CameraSource.Builder(context, detector)
        private var flashMode: String? = Camera.Parameters.FLASH_MODE_OFF

        fun setFacing(facing: Int): Builder = apply { builder.setFacing(facing) }

        fun setFocusMode(mode: String): Builder = apply { builder.setFocusMode(mode) }

        fun setFlashMode(mode: String): Builder = apply { flashMode = mode }

        fun setRequestedPreviewSize(width: Int, height: Int): Builder =
            apply { builder.setRequestedPreviewSize(width, height) }

        fun setRequestedFps(fps: Float): Builder = apply { builder.setRequestedFps(fps) }

        fun build(): BarcodeCameraSource = BarcodeCameraSource(builder.build(), flashMode)
    }
}
