/*
 * Inflates a fixed fullscreen layout with no further setup.
 */
package money.com.invoicemanager.activity;

import android.app.Activity;
import android.os.Bundle;

import money.com.invoicemanager.R;

public class FullscreenActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fullscreen);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
