package money.com.invoicemanager.activity.scan.domain.model

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.await
import util.handleResult

// Awaits the camera provider; any failure is returned as a failed Result.
suspend fun Context.getCameraProvider(): Result<ProcessCameraProvider> =
    runCatching { ProcessCameraProvider.getInstance(this).await() }.handleResult()
