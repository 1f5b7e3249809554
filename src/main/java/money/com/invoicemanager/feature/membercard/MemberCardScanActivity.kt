/*
 * Scans a member-card barcode with the back camera and hands the card to MemberCardInputActivity,
 * with the scanned value and format filled in. The card arrives as the serializable "data" extra
 * in onCreate, which also themes the toolbar from it. onResume shows the preview, runs startCamera
 * to build a detector and camera source, then clears barcodeHandled. Every detected barcode goes
 * through handleBarcode, which filters codes with isValidCode and lets only the first accepted
 * code per resume open the input screen. onPause and onDestroy release the preview, so each resume
 * builds a fresh camera source.
 */
package money.com.invoicemanager.feature.membercard

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import camera.BarcodeCameraSource
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import money.com.invoicemanager.R
import money.com.invoicemanager.core.model.membercard.MemberCard
import money.com.invoicemanager.helper.AnalyticsHelper
import money.com.invoicemanager.lib.barcodereader.camera.CameraSourcePreview
import money.com.invoicemanager.utils.AppUtils
import money.com.invoicemanager.utils.DimensionUtils
import java.io.IOException
import java.util.regex.Pattern

class MemberCardScanActivity : AppCompatActivity() {

    private var preview: CameraSourcePreview? = null
    /**
     * Latch that stops more than one scan per resume from opening the input screen; handleBarcode
     * sets it and the end of onResume clears it.
     */
    private var barcodeHandled = false

    /**
     * Replaced with a new source on every startCamera call that gets past the permission check;
     * the preview, not this field, is what gets released.
     */
    private var cameraSource: BarcodeCameraSource? = null

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var btnInput: Button

    private lateinit var toolbar: RelativeLayout

    /**
     * The scan path writes barCode and barCodeFormat into this same object before sending it on,
     * while the manual path sends it as received.
     */
    private var memberCard: MemberCard? = null

    /**
     * Called once per detected barcode and always returns null: no per-barcode tracker of its own,
     * all work happens here.
     */
    private fun handleBarcode(barcode: Barcode): Tracker<Barcode>? {
        val code = barcode.rawValue
        // A true result means the code is to be skipped, so it is dropped before the latch is
        // touched and never blocks a later barcode.
        if (isValidCode(code)) return null

        if (barcodeHandled) {
            return null
        }

        // Set before starting the activity, so further detections in this resume return at the
        // check above.
        barcodeHandled = true

        val intent = Intent(this@MemberCardScanActivity, MemberCardInputActivity::class.java)
        memberCard!!.barCode = barcode.rawValue
        memberCard!!.barCodeFormat = barcode.format
        intent.putExtra("data", memberCard)

        // This activity stays open under the input screen; coming back runs onResume, which clears
        // the latch so scanning works again.
        startActivity(intent)
        return null
    }

    fun onBackClicked(v: View?) {
        finish()
    }

    fun onTitleClicked(v: View?) {
    }

    fun onManualInputClicked(v: View?) {
        AnalyticsHelper.logEvent(this, "手動輸入會員卡")
        val intent = Intent(this, MemberCardInputActivity::class.java).apply {
            putExtra("data", memberCard)
        }
        startActivity(intent)
        // Unlike the scan path, manual entry finishes this screen, so going back from the input
        // screen does not return here.
        finish()
    }

    // Returns true for codes that are ignored: blank, longer than 30, masked, or matching the excluded pattern
    private fun isValidCode(code: String): Boolean {
        if (AppUtils.isBlank(code)) return true
        // Checks run in order, so a 31-character code returns true here without reaching the
        // pattern.
        if (code.length > 30) return true
        if (code.contains("*****")) return true

        // Exactly five digits, two capital letters and twelve digits, 19 characters in all; e.g.
        // 12345AB123456789012 matches and is ignored, while 12345ab123456789012 does not match and
        // is accepted.
        val pattern = "^[\\d]{5}[A-Z]{2}[\\d]{12}$"
        val r = Pattern.compile(pattern)
        val m = r.matcher(code)

        return m.matches()
    }

    private fun startCamera() {
        if (!hasCameraPermission()) {
            // After this request, onRequestPermissionsResult with code 10 calls onResume on grant,
            // which runs this method again.
            ActivityCompat.requestPermissions(this@MemberCardScanActivity, arrayOf(Manifest.permission.CAMERA), BARCODE_REQUEST_CODE)
            return
        }

        // A new detector is built on each call and accepts every barcode format, leaving all
        // filtering to isValidCode.
        val detector = BarcodeDetector.Builder(this@MemberCardScanActivity)
            .setBarcodeFormats(Barcode.ALL_FORMATS)
            .build()

        cameraSource = BarcodeCameraSource.Builder(this@MemberCardScanActivity, detector)
            .setFacing(Camera.CameraInfo.CAMERA_FACING_BACK)
            .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
            .setFlashMode(Camera.Parameters.FLASH_MODE_OFF)
            .setRequestedPreviewSize(DimensionUtils.getWidth(), DimensionUtils.getHeight())
            .setRequestedFps(24.0F)
            .build()

        // MultiProcessor calls the tracker it gets back, so a plain no-op tracker stands in for null.
        val barcodeListener = MultiProcessor.Factory<Barcode> { barcode -> handleBarcode(barcode) ?: Tracker() }

        val barcodeFactory = MultiProcessor.Builder(barcodeListener).build()
        detector.setProcessor(barcodeFactory)

        // The permission is checked again before the source is attached. On denial, the permission result
        // calls onResume again, which runs this whole method once more.
        if (preview != null) {
            try {
                if (ContextCompat.checkSelfPermission(this@MemberCardScanActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this@MemberCardScanActivity, arrayOf(Manifest.permission.CAMERA), BARCODE_REQUEST_CODE)
                    return
                }
                preview!!.release()
                preview!!.setCameraSource(cameraSource)
            } catch (e: IOException) {
                preview!!.release()
            }
        }
    }

    private fun setupListeners() {
        ivBack.setOnClickListener { onBackClicked(it) }
        tvTitle.setOnClickListener { onTitleClicked(it) }
        btnInput.setOnClickListener { onManualInputClicked(it) }
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(baseContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_card_scan)

        // Null when the extra is missing; the title and colour setup below is then skipped.
        memberCard = intent.getSerializableExtra("data") as MemberCard?
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        btnInput = findViewById(R.id.btn_input)
        preview = findViewById(R.id.preview)
        toolbar = findViewById(R.id.toolbar)
        setupListeners()

        memberCard?.let {
            tvTitle.text = it.title
            // The colour is stored without '#', e.g. "1A73E8" becomes #1A73E8; a blank value or
            // exactly "FFFFFF" keeps the default toolbar and status bar.
            if (AppUtils.isBlank(it.color).not() && it.color != "FFFFFF") {
                toolbar.setBackgroundColor(Color.parseColor("#" + it.color))
                AppUtils.setStatusBarColor(window, this, Color.parseColor("#" + it.color))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        preview?.release()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, which builds a new camera source every time it runs.
        preview?.release()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == BARCODE_REQUEST_CODE) {
            if (hasCameraPermission()) {
                // Called directly to repeat the preview setup and startCamera now that the
                // permission is granted.
                onResume()
            } else {
                Toast.makeText(this, "Camera permission is required.", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        preview!!.visibility = View.VISIBLE
        startCamera()
        // Cleared only after startCamera has set up the new source, so returning from the input
        // screen can scan again.
        barcodeHandled = false
    }

    companion object {
        /**
         * Both permission requests in startCamera use this code, and onRequestPermissionsResult
         * acts only on it.
         */
        private const val BARCODE_REQUEST_CODE = 10
    }
}
