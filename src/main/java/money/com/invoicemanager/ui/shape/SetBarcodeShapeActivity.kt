/*
 * Screen where the user picks the barcode shape: the default shape and the animal shapes appear in
 * one list, fed by the view model's two LiveData streams. Each tap logs an analytics event, has
 * the view model select and store the shape, and then broadcasts a widget update so the app's home
 * screen widgets refresh. While the dog shape is locked, tapping it opens a confirmation dialog
 * instead, and confirming calls the session controller's start and unlocks the dog without
 * selecting it. Leaving with back always returns RESULT_OK to the caller.
 */
package money.com.invoicemanager.ui.shape

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SetBarcodeShapeBinding
import app.shape.adapter.BarcodeBackgroundAdapter
import app.shape.adapter.BarcodeShapeAdapter
import money.com.invoicemanager.R
import money.com.invoicemanager.core.data.util.SessionController
import money.com.invoicemanager.helper.AnalysisLogHelper
import money.com.invoicemanager.ui.shape.model.BarcodeShapeType
import org.koin.android.ext.android.inject

class SetBarcodeShapeActivity : AppCompatActivity() {
    private lateinit var binding: SetBarcodeShapeBinding
    private val shapeViewModel: BarcodeShapeViewModel by inject()
    private val dataUtil: SessionController by inject()

    // Adapter
    private val defaultAdapter by lazy {
        // Built lazily on first use in setupRecyclerView, once the activity exists; the callback
        // receives the tapped shape.
        BarcodeBackgroundAdapter {
            AnalysisLogHelper.logEventWithParam("barcode_change_style_success", "to", "original")
            onShapeSelected(it.type)
        }
    }
    private val animalAdapter by lazy {
        BarcodeShapeAdapter {
            // Every animal type except DOG is selected at once; any other type falls to the else
            // branch and is ignored.
            when (it.type) {
                BarcodeShapeType.PIG -> {
                    AnalysisLogHelper.logEventWithParam("barcode_change_style_success", "to", "pig")
                    onShapeSelected(it.type)
                }
                BarcodeShapeType.COW -> {
                    AnalysisLogHelper.logEventWithParam("barcode_change_style_success", "to", "cow")
                    onShapeSelected(it.type)
                }
                BarcodeShapeType.SHEEP -> {
                    AnalysisLogHelper.logEventWithParam("barcode_change_style_success", "to", "sheep")
                    onShapeSelected(it.type)
                }
                BarcodeShapeType.HIPPO -> {
                    AnalysisLogHelper.logEventWithParam("barcode_change_style_success", "to", "hippo")
                    onShapeSelected(it.type)
                }
                BarcodeShapeType.KOALA -> {
                    AnalysisLogHelper.logEventWithParam("barcode_change_style_success", "to", "koala")
                    onShapeSelected(it.type)
                }
                BarcodeShapeType.DOG -> {
                    AnalysisLogHelper.logEventWithParam("barcode_change_style_success", "to", "dog")
                    // isDogLocked reads the stored flag on each tap, so an unlock made in the
                    // dialog applies to the next tap.
                    if (!shapeViewModel.isDogLocked) {
                        onShapeSelected(it.type)
                    } else {
                        // Ask before unlocking the dog shape
                        AnalysisLogHelper.logEvent("barcode_style_unlock_click")
                        AlertDialog.Builder(this)
                            .setTitle(R.string.do_you_want_to_unlock_dog)
                            .setMessage(R.string.dog_message)
                            .setPositiveButton(R.string.confirm) { _, _ ->
                                AnalysisLogHelper.logEvent("barcode_style_unlock_confirm")
                                dataUtil.start()
                                // Unlocking only clears the flag and reposts the animal list; the
                                // dog becomes selected only when the user taps it again.
                                shapeViewModel.setDogLocked(false)
                            }
                            .setNegativeButton(R.string.cancel) { _, _ ->
                                AnalysisLogHelper.logEvent("barcode_style_unlock_cancel")
                            }
                            .show()
                    }
                }
                else -> Unit
            }
        }
    }

    private fun observeShapes() {
        // Each post is a fresh snapshot, so the adapters never hold the view model's working
        // lists.
        shapeViewModel.defaultShapes.observe(this) { defaultAdapter.submitList(it) }
        shapeViewModel.animalShapes.observe(this) { animalAdapter.submitList(it) }
    }

    private fun setupBackButton() {
        binding.actSetBarcodeShapeIVBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        binding.actSetBarcodeShapeRV.apply {
            layoutManager = LinearLayoutManager(this@SetBarcodeShapeActivity)
            // Default section first, animal section below it, scrolled as one list.
            val concatAdapter = ConcatAdapter(defaultAdapter, animalAdapter)
            this.adapter = concatAdapter

            // Selection changes replace items with copies; with no animator, those rows redraw
            // without change animations.
            itemAnimator = null
        }
    }

    private fun onShapeSelected(shapeType: BarcodeShapeType) {
        // The selection is written through the view model before the widget broadcast is sent.
        shapeViewModel.selectShape(shapeType)
        updateWidget()
    }

    private fun updateWidget() {
        val appWidgetManager = android.appwidget.AppWidgetManager.getInstance(this)
        // Looks up every placed widget instance of MyWidgetProvider; with none placed, the array
        // is empty.
        val widgetIds = appWidgetManager.getAppWidgetIds(
            android.content.ComponentName(
                this,
                money.com.invoicemanager.provider.MyWidgetProvider::class.java
            )
        )
        val intent = android.content.Intent(
            this,
            money.com.invoicemanager.provider.MyWidgetProvider::class.java
        ).apply {
            // The standard widget update action together with the ids marks the broadcast as a
            // refresh of those widgets.
            action = android.appwidget.AppWidgetManager.ACTION_APPWIDGET_UPDATE
            putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        }
        sendBroadcast(intent)
    }

    override fun onBackPressed() {
        // Set before super so the result is in place when the activity finishes.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SetBarcodeShapeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRecyclerView()
        observeShapes()
        setupBackButton()
        // Posted after the observers are registered, so the current lists reach the adapters when
        // the screen opens.
        shapeViewModel.updateDefaultShapes()
        shapeViewModel.updateAnimalShapes()
    }

    companion object {
        private val TAG: String = SetBarcodeShapeActivity::class.java.simpleName

        /**
         * Callers use this to open the screen; it needs no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SetBarcodeShapeActivity::class.java)
        }
    }
}
