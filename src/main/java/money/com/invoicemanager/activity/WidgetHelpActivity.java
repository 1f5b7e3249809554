/*
 * Static help page whose back icon closes it; each showing of the page is logged to analytics.
 */
package money.com.invoicemanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import money.com.invoicemanager.R;
import money.com.invoicemanager.helper.AnalyticsHelper;

public class WidgetHelpActivity extends Activity {

	public ImageView ivBack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_widget_help);
		ivBack = (ImageView)findViewById(R.id.iv_back);
		ivBack.setOnClickListener(this::onBackClick);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logged in onResume, so each return to the page counts as another view.
		AnalyticsHelper.logScreenView(this, "Widget教學頁面");

	}

	private void onBackClick(View v) {
			this.finish();
	}

}
