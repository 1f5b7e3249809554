/*
 * Gives typed access to the e-invoice description screen. It has a LinearLayout root and
 * twenty-five further fields: a header, back text, four index buttons, nine group LinearLayouts, a
 * container, a scroll view, six more TextViews and a WebView. Both inflate overloads build the
 * tree and hand it to bind. bind resolves twenty-four children by id in declaration order and
 * builds the binding only when every one is present. linearLayout is the root itself, not a
 * looked-up child. Callers reach the root through the public rootView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

public final class EinvoiceDescLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backText;

  @NonNull
  public final Button btnIndex1;

  @NonNull
  public final Button btnIndex2;

  @NonNull
  public final Button btnIndex3;

  @NonNull
  public final Button btnIndex4;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout group1;

  @NonNull
  public final LinearLayout group2;

  @NonNull
  public final LinearLayout group3;

  @NonNull
  public final LinearLayout group4;

  @NonNull
  public final LinearLayout group5;

  @NonNull
  public final LinearLayout group6;

  @NonNull
  public final LinearLayout group7;

  @NonNull
  public final LinearLayout group8;

  @NonNull
  public final LinearLayout groupQA;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textPay;

  @NonNull
  public final TextView textQa;

  @NonNull
  public final TextView textQa1;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvGoWebsite;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final WebView webview;

  /**
   * Takes twenty-six references in the order bind passes them. Twelve parameters are
   * LinearLayouts, seven are TextViews and four are Buttons, so swapping two of the same type
   * still compiles but binds the wrong view.
   */
  public EinvoiceDescLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView backText,
      @NonNull Button btnIndex1, @NonNull Button btnIndex2, @NonNull Button btnIndex3,
      @NonNull Button btnIndex4, @NonNull LinearLayout container, @NonNull LinearLayout group1,
      @NonNull LinearLayout group2, @NonNull LinearLayout group3, @NonNull LinearLayout group4,
      @NonNull LinearLayout group5, @NonNull LinearLayout group6, @NonNull LinearLayout group7,
      @NonNull LinearLayout group8, @NonNull LinearLayout groupQA, @NonNull RelativeLayout header,
      @NonNull LinearLayout linearLayout, @NonNull ScrollView scrollview,
      @NonNull TextView textPay, @NonNull TextView textQa, @NonNull TextView textQa1,
      @NonNull TextView textTitle, @NonNull TextView tvGoWebsite, @NonNull TextView tvPhone,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.backText = backText;
    this.btnIndex1 = btnIndex1;
    this.btnIndex2 = btnIndex2;
    this.btnIndex3 = btnIndex3;
    this.btnIndex4 = btnIndex4;
    this.container = container;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.group5 = group5;
    this.group6 = group6;
    this.group7 = group7;
    this.group8 = group8;
    this.groupQA = groupQA;
    this.header = header;
    this.linearLayout = linearLayout;
    this.scrollview = scrollview;
    this.textPay = textPay;
    this.textQa = textQa;
    this.textQa1 = textQa1;
    this.textTitle = textTitle;
    this.tvGoWebsite = tvGoWebsite;
    this.tvPhone = tvPhone;
    this.webview = webview;
  }

  /**
   * Convenience overload with no parent and no attaching; with a null parent the inflater has no
   * parent from which to build layout parameters for the root.
   */
  @NonNull
  public static EinvoiceDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EinvoiceDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does that below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.einvoice_desc_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EinvoiceDescLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The id is btn_back, but the view is read as a TextView, so the layout element need only be
      // a TextView or a subclass such as Button.
      id = R.id.btn_back;
      TextView backText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      // The four index buttons are checked in numeric order; a missing one stops the block before
      // any later id is looked up.
      id = R.id.btn_index1;
      Button btnIndex1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnIndex1 == null) {
        break missingId;
      }

      id = R.id.btn_index2;
      Button btnIndex2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnIndex2 == null) {
        break missingId;
      }

      id = R.id.btn_index3;
      Button btnIndex3 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnIndex3 == null) {
        break missingId;
      }

      id = R.id.btn_index4;
      Button btnIndex4 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnIndex4 == null) {
        break missingId;
      }

      // The cast requires the found view to be a LinearLayout; a view of another type under this
      // id throws ClassCastException instead of the missing-view exception.
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // group1 through group8 and then groupQA are each looked up separately; the first one that
      // is absent ends the block and is the one reported.
      id = R.id.group1;
      LinearLayout group1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group2;
      LinearLayout group2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.group3;
      LinearLayout group3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (group3 == null) {
        break missingId;
      }

      id = R.id.group4;
      LinearLayout group4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (group4 == null) {
        break missingId;
      }

      id = R.id.group5;
      LinearLayout group5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (group5 == null) {
        break missingId;
      }

      id = R.id.group6;
      LinearLayout group6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (group6 == null) {
        break missingId;
      }

      id = R.id.group7;
      LinearLayout group7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (group7 == null) {
        break missingId;
      }

      id = R.id.group8;
      LinearLayout group8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (group8 == null) {
        break missingId;
      }

      id = R.id.groupQA;
      LinearLayout groupQA = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupQA == null) {
        break missingId;
      }

      // The header is the only RelativeLayout here; changing its element type in the layout
      // requires changing this cast and the field type together.
      id = R.id.header;
      RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id is left holding the header id. This step can
      // fail only through the cast, which throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // The scroll view is fetched by id from the root like the other children, so its place in
      // the hierarchy does not matter as long as it lies beneath the root.
      id = R.id.scrollview;
      ScrollView scrollview = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.text_pay;
      TextView textPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPay == null) {
        break missingId;
      }

      id = R.id.text_qa;
      TextView textQa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textQa == null) {
        break missingId;
      }

      id = R.id.text_qa1;
      TextView textQa1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textQa1 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_website;
      TextView tvGoWebsite = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoWebsite == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The WebView is the last lookup, so it is reported missing only when all twenty-three
      // earlier ids were found.
      id = R.id.webview;
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // rootView and linearLayout receive the same object, the root cast to LinearLayout.
      return new EinvoiceDescLayoutBinding((LinearLayout) rootView, backText, btnIndex1, btnIndex2,
          btnIndex3, btnIndex4, container, group1, group2, group3, group4, group5, group6, group7,
          group8, groupQA, header, linearLayout, scrollview, textPay, textQa, textQa1, textTitle,
          tvGoWebsite, tvPhone, webview);
    }
    // id holds the id of the failed lookup. For example, if every view up to group3 exists but
    // group4 does not, the group4 resource name is reported and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
