package scanner

import android.view.SurfaceHolder
import com.google.android.gms.common.images.Size
import java.io.IOException

/**
 * A camera that streams its preview into a surface, as CameraSourcePreview drives it: started on
 * the preview's surface, stopped, and released when the screen no longer needs it.
 */
interface CameraSource {
    @Throws(IOException::class)
    fun start(holder: SurfaceHolder)

    fun stop()

    fun release()

    /** The size of the preview frames, or null while the camera has not been started. */
    fun getPreviewSize(): Size?
}
