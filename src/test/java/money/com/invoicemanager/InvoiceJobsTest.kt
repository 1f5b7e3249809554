package money.com.invoicemanager

import android.widget.Button
import android.widget.EditText
import money.com.invoicemanager.StartApp.Companion.idle
import money.com.invoicemanager.activity.AddOverseaECommerceActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServers

/** Jobs 17–30 and 44–46 (invoices, carriers, analysis). */
@RunWith(AppRunner::class)
class InvoiceJobsTest {

    /** Job 29: the old cross-border form refuses an e-mail that is not one before it asks the server. */
    @Test
    fun oldCrossBorderFormRejectsBadEmail() {
        StubServers.start()
        val form = Robolectric.buildActivity(AddOverseaECommerceActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.et_email).setText("not-an-email")
        form.findViewById<Button>(R.id.btn_password).performClick()
        idle(1)
        assertEquals("Email格式不正確", ShadowToast.getTextOfLatestToast())
    }
}
