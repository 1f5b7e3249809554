/*
 * Shows one carrier's details and lets the user send it back to the activity that opened it. The
 * carrier object and a "hasNew" flag arrive as intent extras, and bindCarrier fills the views from
 * them. For view type 0 it also draws the member's ID as a CODE_39 barcode. When hasNew is set, an
 * infinite animator bobs the new-invoice badge up and down until onDestroy cancels it. Tapping the
 * badge or the browse button returns RESULT_OK with the same carrier, and back returns
 * RESULT_CANCELED.
 */
package money.com.invoicemanager.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;

import reporting.ErrorReporter;

import money.com.invoicemanager.R;
import money.com.invoicemanager.bean.CarrierItem;
import money.com.invoicemanager.helper.AnalyticsHelper;
import money.com.invoicemanager.helper.MemberHelper;
import money.com.invoicemanager.utils.BarcodeUtils;
import money.com.invoicemanager.utils.DimensionUtils;

public class CarrierDetailActivity extends Activity {
    public ImageView backButton;
    public ImageView refreshButton;
    public TextView titleView;
    public RelativeLayout carrierLayout;
    public ImageView barcodeView;
    public TextView carrierIdView;
    public TextView carrierNameView;
    public TextView carrierTypeView;
    public TextView carrierIdFieldView;
    public TextView browseButton;
    public ImageView newInvoiceButton;

    /**
     * Both values are read from the launching intent in bindCarrier and are not refreshed
     * afterwards.
     */
    public CarrierItem carrierItem;
    public Boolean hasNew;

    /**
     * Built on every bindCarrier call, but started only when hasNew is true.
     */
    public ValueAnimator lightingAnimator;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_carrier_detail);

        backButton = findViewById(R.id.iv_back);
        refreshButton = findViewById(R.id.iv_refresh);
        titleView = findViewById(R.id.tv_title);
        carrierLayout = findViewById(R.id.rl_carrier);
        barcodeView = findViewById(R.id.widget_barcode_old_i_v_barcode);
        carrierIdView = findViewById(R.id.tv_carrier_id);
        carrierNameView = findViewById(R.id.tv_field_name);
        carrierTypeView = findViewById(R.id.tv_field_type);
        carrierIdFieldView = findViewById(R.id.tv_field_carrier_id);
        browseButton = findViewById(R.id.btn_browse_invoice);
        newInvoiceButton = findViewById(R.id.iv_new_invoice);

        bindCarrier();

        setupListeners();
    }

    public final void bindCarrier() {
        Bundle extras = getIntent().getExtras();

        // The launching intent must carry extras with a "CarrierItem" entry, because both the
        // extras bundle and carrierItem are dereferenced without a null check.
        carrierItem = (CarrierItem) extras.getSerializable("CarrierItem");
        hasNew = extras.getBoolean("hasNew", false);

        // This is the full travel of the badge's bounce. On a 3x screen, 7dp is 21px, which gives
        // a range of 10 to -10 after integer division.
        int fullHeight = DimensionUtils.dpToPx(this, 7);

        // Only view type 0 gets the ID text and barcode. For other types these views keep whatever
        // visibility the layout gives them.
        if (carrierItem.getViewTypeId() == 0) {
            carrierIdView.setVisibility(View.VISIBLE);
            barcodeView.setVisibility(View.VISIBLE);
            carrierIdView.setText(MemberHelper.getUserId(this));

            // If encoding throws, the error is logged and the bitmap stays null, so
            // setImageBitmap(null) leaves the barcode view empty instead of crashing.
            Bitmap barcodeBitmap = null;
            try {
                barcodeBitmap = BarcodeUtils.encodeBarcode(MemberHelper.getUserId(this),
                        BarcodeFormat.CODE_39, 900, 200);
            } catch (Exception e) {
                e.printStackTrace();

                ErrorReporter.getInstance().log(e.toString());
            }

            barcodeView.setImageBitmap(barcodeBitmap);
        }

        // The animator goes from +half to -half, reverses, and repeats forever, so each 600 ms leg
        // moves the badge across the whole range in one direction.
        lightingAnimator = ValueAnimator.ofInt(fullHeight/2, -fullHeight/2);
        lightingAnimator.setRepeatMode(ValueAnimator.REVERSE);
        lightingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        lightingAnimator.setDuration(600);
        lightingAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        lightingAnimator.addUpdateListener(animation -> {
            updateTranslation(animation);
        });

        // When hasNew is false the badge is made INVISIBLE rather than GONE, so it still takes up
        // its layout space.
        if (hasNew) {
            newInvoiceButton.setVisibility(View.VISIBLE);
            lightingAnimator.start();
        } else {
            newInvoiceButton.setVisibility(View.INVISIBLE);
        }

        titleView.setText(carrierItem.getCarrierName());

        carrierLayout.setBackgroundResource(carrierItem.getCarrierCoverResId(true));
        carrierNameView.setText(carrierItem.getCarrierName());
        carrierTypeView.setText(carrierItem.getCarrierTypeDisplay());
        carrierIdFieldView.setText(carrierItem.getCarrierId());
    }

    public final void setupListeners() {
        // The badge has no action of its own; its listener just clicks the browse button, so both
        // lead to onConfirmClicked.
        backButton.setOnClickListener(this::onCancelClicked);
        browseButton.setOnClickListener(this::onConfirmClicked);
        newInvoiceButton.setOnClickListener(this::onBrowseClicked);
    }

    private void onCancelClicked(View v) {
        cancel();
    }

    /**
     * Echoes the received carrier back under the same "CarrierItem" key, so the caller can read it
     * with the key it used to launch this screen.
     */
    private void onConfirmClicked(View v) {
        Intent returnIntent = new Intent();
        Bundle extras = new Bundle();

        extras.putSerializable("CarrierItem", carrierItem);

        returnIntent.putExtras(extras);

        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    private void onBrowseClicked(View v) {
        browseButton.performClick();
    }

    public final void cancel() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsHelper.logEvent(this, "載具詳細頁面");
    }

    @Override
    public void onDestroy() {
        // Cancelling and removing the update listener stops further callbacks into
        // updateTranslation once the views are being torn down.
        if (lightingAnimator != null) {
            lightingAnimator.cancel();
            lightingAnimator.removeAllUpdateListeners();
        }

        super.onDestroy();
    }

    private void updateTranslation(ValueAnimator animation) {
        // The cast to int holds because the animator was created with ofInt.
        int value = (int)animation.getAnimatedValue();

        newInvoiceButton.setTranslationY(value);
    }
}
