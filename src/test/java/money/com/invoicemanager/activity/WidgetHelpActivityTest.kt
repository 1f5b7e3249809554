/*
 * Launches the widget how-to activity with an explicit intent and checks that clicking the iv_back
 * view finishes it.
 */
package money.com.invoicemanager.activity

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import money.com.invoicemanager.AppRunner
import money.com.invoicemanager.R
import money.com.invoicemanager.StartApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 115: the widget how-to page shows its back button, which closes it. */
@RunWith(AppRunner::class)
class WidgetHelpActivityTest {

    @Test
    fun backButtonClosesThePage() {
        val app = RuntimeEnvironment.getApplication()
        val activity = StartApp.launch(app, Intent(app, WidgetHelpActivity::class.java))
        // performClick runs the view's click listener directly, with no touch events.
        activity.findViewById<android.view.View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }
}
