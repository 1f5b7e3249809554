/*
 * Shows a full-screen, transparent dialog with a centred rounded card: an image and a white strip
 * along its bottom holding a "Continue" button. `onCreateView` supplies a `ComposeView` whose
 * content is built by `Content`, and `onStart` then stretches the dialog window and clears its
 * background. Tapping the button runs the optional `dismissCallback`, then dismisses the dialog.
 */
package money.com.invoicemanager.feature.hotmap.presentation

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import money.com.invoicemanager.R
import money.com.invoicemanager.base.presentation.BrandGreen81B59D
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial

class HotMapNoDataDialog : DialogFragment() {

    /**
     * Held in Compose state so that the button's click lambda reads the value current at click
     * time. When it is null, the button only dismisses. As a plain property it is not saved with
     * the fragment's instance state.
     */
    var dismissCallback by mutableStateOf<(() -> Unit)?>(null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Clearing the view background lets the transparent window set in `onStart` show
            // through around the card.
            background = null
            setContent { Content() }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by `onStart`. Making it match the parent lets the `Column` fill
        // the screen so the weighted spacers can centre the card, and the transparent drawable
        // removes the default dialog frame.
        dialog?.window?.also {
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    @Composable
    private fun Content() {
        MaterialTheme {
            CarrierWebTutorial.values().toList()
            Surface(color = Color.Transparent) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // This spacer and the one at the end take equal weight, so they split the
                    // leftover height evenly and centre the card vertically.
                    Spacer(modifier = Modifier.weight(1f))
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 25.dp)
                            .clip(RoundedCornerShape(24.dp))
                    ) {
                        // The fixed aspect ratio derives the card's height from its width, which
                        // is the screen width less 25dp of padding on each side.
                        Image(
                            painter = painterResource(id = R.drawable.bg_small_tree_no_data_dialog),
                            contentDescription = null,
                            modifier = Modifier
                                .aspectRatio(1.1989796f)
                        )
                        // Aligned to `BottomCenter` inside the clipping `Box`, this strip lies
                        // over the bottom edge of the image and shares the card's rounded corners.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.White)
                                .align(Alignment.BottomCenter)
                        ) {
                            // The callback runs before `dismiss()`, so the caller is notified even
                            // though the dialog then closes.
                            Button(
                                onClick = {
                                    dismissCallback?.invoke()
                                    dismiss()
                                },
                                modifier = Modifier
                                    .padding(vertical = 5.dp)
                                    .align(Alignment.Center)
                                    .fillMaxWidth(0.8f),
                                colors = ButtonDefaults.buttonColors(backgroundColor = Color.BrandGreen81B59D)

                            ) {
                                Text(text = "Continue")
                            }
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }

    companion object {
        /**
         * The simple class name, which changes if the class is renamed.
         */
        val TAG: String = HotMapNoDataDialog::class.java.simpleName
    }
}
