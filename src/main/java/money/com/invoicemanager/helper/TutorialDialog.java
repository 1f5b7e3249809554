/*
 * Shows a tutorial dialog with a text and a column of step images; tapping any image opens it full
 * screen in FullScreenImageActivity. showTutorial() first sets the stepsLayout field, then puts
 * the first drawable into the layout's own image view and appends the rest through addStepImage().
 * Each image view keeps its drawable id as its tag, which imageClickListener reads to build the
 * full-screen intent. The dialog, with a hint toast, is only shown when the context is an Activity
 * that is not finishing.
 */
package money.com.invoicemanager.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import money.com.invoicemanager.R;
import money.com.invoicemanager.activity.FullScreenImageActivity;
import money.com.invoicemanager.utils.AppUtils;
import money.com.invoicemanager.utils.DimensionUtils;

public class TutorialDialog {
    public LinearLayout stepsLayout;

    /**
     * iconRes must hold at least one id, since iconRes[0] is read without a length check.
     */
    public void showTutorial(Context context, String txt, @DrawableRes int[] iconRes) {
        if (context == null)
            return;

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_aggregate_tutorial);
        dialog.getWindow().getAttributes().windowAnimations = R.style.AnimationDialogFloatUp;   // 设置窗口弹出动画
        // Back closes the dialog, but a tap outside does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.6f;        // 设置灰暗程度
        // Must be set before addStepImage() runs, because that method appends to this layout.
        stepsLayout = dialog.findViewById(R.id.ll_steps);

        ImageView iv_step = dialog.findViewById(R.id.iv_step);
        iv_step.setImageResource(iconRes[0]);
        // The tag holds the drawable id that imageClickListener passes on as "resId".
        iv_step.setTag(iconRes[0]);
        iv_step.setOnClickListener(imageClickListener);
        if (iconRes.length > 1) {
            for (int i = 1; i < iconRes.length; i++) {
                addStepImage(context, iconRes[i]);
            }
        }
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);

        tv_content.setText(txt);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        // A non-Activity context builds the dialog but never shows it.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                dialog.show();
                AppUtils.showToastIfNotFinished(activity, "提醒：點擊圖片可看大圖");
            }
        }
    }

    public final void addStepImage(Context context, @DrawableRes int res) {
        ImageView topImage = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Leaves an 8 dp gap above each extra step image, converted to pixels for this device.
        params.topMargin = DimensionUtils.dpToPx(context, 8);
        topImage.setLayoutParams(params);
        topImage.setImageResource(res);
        topImage.setTag(res);
        topImage.setOnClickListener(imageClickListener);
        stepsLayout.addView(topImage);
    }

    public View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent fullScreen = new Intent(view.getContext(), FullScreenImageActivity.class);
            Bundle mBundle = new Bundle();
            // Unboxes the Integer tag; every view given this listener here has its drawable id set
            // as the tag.
            int resId = (int) view.getTag();
            mBundle.putInt("resId", resId);
            fullScreen.putExtras(mBundle);
            // 開始 Activity
            view.getContext().startActivity(fullScreen);
        }
    };
}
