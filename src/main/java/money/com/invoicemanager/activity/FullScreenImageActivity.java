/*
 * Shows a single drawable full screen. The drawable's ID comes from the "resId" extra, and a close
 * button finishes the activity.
 */
package money.com.invoicemanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import money.com.invoicemanager.R;

public class FullScreenImageActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_screen_image);

        // The extras bundle must be present. A missing "resId" reads as 0.
        int resId = getIntent().getExtras().getInt("resId");
        ImageView imgDisplay = (ImageView) findViewById(R.id.imgDisplay);
        Button btnClose = (Button) findViewById(R.id.btnClose);

        btnClose.setOnClickListener(this::onCloseClicked);

        imgDisplay.setImageResource(resId);
    }

    private void onCloseClicked(View v) {
        finish();
    }
}
