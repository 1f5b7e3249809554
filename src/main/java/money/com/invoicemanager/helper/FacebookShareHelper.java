package money.com.invoicemanager.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer.Result;

import money.com.invoicemanager.utils.DateUtils;

/**
 * Facebook share helper.
 */
public class FacebookShareHelper {

    public final ShareDialog shareDialog;
    public final CallbackManager callbackManager;

    public Activity activity;
    public boolean isReady = false;
    public boolean isSharing = false;
    public boolean useInvoiceText = false;
    public boolean isActive = false;

    /**
     * constructor.
     *
     * @param activity activity hosting the share dialog
     * @param callback receives the share result
     */
    public FacebookShareHelper(Activity activity, FacebookCallback<Result> callback) {
        this.activity = activity;
        this.callbackManager = CallbackManager.Factory.create();
        this.shareDialog = new ShareDialog(this.activity);
        // Share results arrive only if the host activity forwards them through onActivityResult
        // below.
        this.shareDialog.registerCallback(callbackManager, callback, 16666);
    }

    /**
     * On activity result.
     *
     * @param requestCode    The request code. This code is typically used to track specific
     *                       requests in relation to a callback.
     * @param resultCode     The result code. This code indicates the result of a request. It may
     *                       be one of the standard values, or a custom result code.
     * @param dataWithResult The {@link Intent} containing the result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent dataWithResult) {
        // The host activity must call this from its own onActivityResult, or the share callback
        // never fires.
        callbackManager.onActivityResult(requestCode, resultCode, dataWithResult);
    }

    /**
     * Shares an image of the given view to Facebook.
     */
    public void shareImage(View view) {

        // Set before the dialog opens; this class does not reset it.
        isSharing = true;

        Bitmap image = DateUtils.getBitmapFromView(view);

        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(image)
                .build();

        String sourceText;
        // When useInvoiceText is false, an extra first line is put before the hashtags.
        if (useInvoiceText) {
            sourceText = "#發票載具 ＃消費回饋 ＃自動對獎 ＃消費管理 #歸戶\n立即下載：https://download.example/app";
        } else {
            sourceText = "哭哭 沒中！\n#發票載具 ＃消費回饋 ＃自動對獎 ＃消費管理 #歸戶\n立即下載：https://download.example/app";
        }

        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .setShareHashtag(new ShareHashtag.Builder().setHashtag(sourceText).build())
                .build();

        // Falls back to web mode when the native dialog cannot show photo content.
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            shareDialog.show(content);
        } else {
            shareDialog.show(content, ShareDialog.Mode.WEB);
        }

    }
}
