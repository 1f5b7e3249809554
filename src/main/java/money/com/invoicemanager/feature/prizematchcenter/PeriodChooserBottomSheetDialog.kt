/*
 * Shows a bottom sheet whose Compose content lists period strings and reports the user's choice. A
 * caller builds it with newInstance, which puts the selected and available lists into the
 * arguments and keeps the callback in a field. onCreateView reads both lists back and hands them
 * to PeriodChooserSheetContent. When that content reports a click, the callback gets the chosen
 * list together with this dialog, so the caller can act on the dialog itself. The navigation bar
 * is tinted with the theme surface color when the content first composes.
 */
package money.com.invoicemanager.feature.prizematchcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import money.com.invoicemanager.R
import money.com.invoicemanager.core.designsystem.IMTheme
import money.com.invoicemanager.core.designsystem.ThemeAccessor

/** Bottom sheet that lets the user choose one or more periods. */
internal class PeriodChooserBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Defaults to a no-op and only newInstance replaces it. Unlike the two lists, it is kept in a
     * field and not in the arguments Bundle.
     */
    private var onPeriodSelected: (List<String>, PeriodChooserBottomSheetDialog) -> Unit = { _, _ -> }

    fun applyNavigationBarStyle(
        color: Int,
        lightNavigationBarIcons: Boolean = true
    ) {
        // Does nothing unless both the dialog window and the fragment view exist.
        val dialogWindow = dialog?.window ?: return
        val rootDecorView = view ?: return
        dialogWindow.navigationBarColor = color
        // Setting isAppearanceLightNavigationBars to true makes the system draw dark icons, which
        // suit a light bar background.
        WindowCompat.getInsetsController(dialogWindow, rootDecorView).isAppearanceLightNavigationBars = lightNavigationBarIcons
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.IMLightBottomSheetDialogTheme)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the arguments or the key are missing, this gives an empty list instead of null.
        val selectedPeriodList = arguments?.getStringArray("selectedPeriodList")?.toList().orEmpty()
        val periodList = arguments?.getStringArray("periodList")?.toList().orEmpty()
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view lifecycle, not to
            // the view being detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                IMTheme {
                    val surfaceColor = ThemeAccessor.colors.surface
                    // The effect is keyed on Unit, so the bar color is set once when it enters
                    // composition and not on each recomposition. There is nothing to undo on
                    // dispose.
                    DisposableEffect(Unit) {
                        applyNavigationBarStyle(surfaceColor.toArgb())
                        onDispose {}
                    }
                    val shape = RoundedCornerShape(
                        topStart = 28.dp,
                        topEnd = 28.dp
                    )
                    PeriodChooserSheetContent(
                        selectedPeriodList = selectedPeriodList,
                        periodList = periodList,
                        modifier = Modifier
                            .background(ThemeAccessor.colors.surface, shape)
                            .clip(shape),
                        onClick = { onPeriodSelected(it, this@PeriodChooserBottomSheetDialog) }
                    )
                }
            }
        }
    }

    companion object {
        fun newInstance(
            selectedPeriodList: List<String>,
            periodList: List<String>,
            onPeriodSelected: (List<String>, PeriodChooserBottomSheetDialog) -> Unit
        ): PeriodChooserBottomSheetDialog {
            return PeriodChooserBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    // Uses the same keys that onCreateView reads, stored as string arrays.
                    putStringArray("selectedPeriodList", selectedPeriodList.toTypedArray())
                    putStringArray("periodList", periodList.toTypedArray())
                }
                this.onPeriodSelected = onPeriodSelected
            }
        }
    }
}
