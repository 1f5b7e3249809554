/*
 * Keeps camera screen state in Compose snapshot state: a weak reference to the bound camera, a
 * torch flag and a permission flag. torchOnLiveData follows the torch state of whichever camera is
 * referenced, while the torchOn flag is separate and is not updated by it.
 */
package money.com.invoicemanager.activity.scan.domain.model

import androidx.camera.core.Camera
import androidx.camera.core.TorchState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class CameraState {

    private val cameraReference = mutableStateOf<WeakReference<Camera>?>(null)
    private val torchOn = mutableStateOf(false)
    private val permissionGranted = mutableStateOf(false)

    // Follows the torch state of whichever camera is currently referenced.
    val torchOnLiveData: LiveData<Boolean> = liveData {
        // Each new reference is re-emitted, and null or cleared references are dropped.
        // collectLatest with emitSource then switches to the new camera's torch LiveData, so
        // replacing camera A (torch on) with camera B (torch off) yields false.
        snapshotFlow { getCameraReference() }
            .mapNotNull { it?.get() }
            .map { camera -> camera.cameraInfo.torchState.map { it == TorchState.ON } }
            .collectLatest { data ->
                emitSource(data)
            }
    }.distinctUntilChanged()

    fun getCameraReference(): WeakReference<Camera>? = cameraReference.value

    fun getTorchOn(): Boolean = torchOn.value

    fun setTorchOn(value: Boolean) {
        torchOn.value = value
    }

    /**
     * Setting a new reference switches torchOnLiveData over to this camera.
     */
    fun setCameraReference(value: WeakReference<Camera>) {
        cameraReference.value = value
    }

    // The camera is bound only while this is set.
    fun getPermissionGranted(): Boolean = permissionGranted.value

    fun setPermissionGranted(value: Boolean) {
        permissionGranted.value = value
    }
}
