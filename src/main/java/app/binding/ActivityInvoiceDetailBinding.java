/*
 * Wraps the activity_invoice_detail layout in a typed holder whose fields are the 18 child views
 * found by id. inflate builds the tree and delegates to bind. bind looks the views up in a fixed
 * order and either returns a complete binding or throws naming the first absent id. The layout
 * root is a RelativeLayout, which getRoot() returns for display.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import money.com.invoicemanager.R;
import money.com.invoicemanager.feature.invoice.presentation.component.InvoiceCampaignView;

public final class ActivityInvoiceDetailBinding {
  /**
   * bind casts the received root to RelativeLayout, so the layout's top element must be that class
   * or a subclass.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View bgViewBelow;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ConstraintLayout clBelow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView labelSellerName;

  @NonNull
  public final TextView labelSellerNickname;

  @NonNull
  public final RecyclerView lvDetail;

  @NonNull
  public final LinearLayout tabColumnName;

  /**
   * toolbarDetail is typed as RelativeLayout, so only layout-container methods are available on
   * it, not Toolbar ones.
   */
  @NonNull
  public final RelativeLayout toolbarDetail;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInvoice;

  @NonNull
  public final TextView tvPeriodName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSellerName;

  @NonNull
  public final TextView tvSellerNickname;

  @NonNull
  public final TextView tvTotal;

  /**
   * Declared as the app's InvoiceCampaignView. The element with this id must be that class or a
   * subclass, or assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final InvoiceCampaignView webviewInvoiceCampaign;

  /**
   * Assigns the views with no checks. Several consecutive parameters are TextViews, so a direct
   * caller that reorders them gets a binding that compiles but points at the wrong views.
   */
  public ActivityInvoiceDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull View bgViewBelow, @NonNull Button btnDelete, @NonNull ConstraintLayout clBelow,
      @NonNull ImageView ivBack, @NonNull TextView labelSellerName,
      @NonNull TextView labelSellerNickname, @NonNull RecyclerView lvDetail,
      @NonNull LinearLayout tabColumnName, @NonNull RelativeLayout toolbarDetail,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvInvoice,
      @NonNull TextView tvPeriodName, @NonNull TextView tvPrice, @NonNull TextView tvSellerName,
      @NonNull TextView tvSellerNickname, @NonNull TextView tvTotal,
      @NonNull InvoiceCampaignView webviewInvoiceCampaign) {
    this.rootView = rootView;
    this.bgViewBelow = bgViewBelow;
    this.btnDelete = btnDelete;
    this.clBelow = clBelow;
    this.ivBack = ivBack;
    this.labelSellerName = labelSellerName;
    this.labelSellerNickname = labelSellerNickname;
    this.lvDetail = lvDetail;
    this.tabColumnName = tabColumnName;
    this.toolbarDetail = toolbarDetail;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvInvoice = tvInvoice;
    this.tvPeriodName = tvPeriodName;
    this.tvPrice = tvPrice;
    this.tvSellerName = tvSellerName;
    this.tvSellerNickname = tvSellerNickname;
    this.tvTotal = tvTotal;
    this.webviewInvoiceCampaign = webviewInvoiceCampaign;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; the parent, when given, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_invoice_detail, parent, false);
    // Reaching addView requires a non-null parent, so passing true with null fails here before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate; it only finds children under rootView, so it also works on a tree inflated
   * elsewhere.
   */
  @NonNull
  public static ActivityInvoiceDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A null from any lookup breaks out of this block, and control falls to the exception with id
    // still naming that lookup.
    missingId: {
      id = R.id.bg_view_below;
      View bgViewBelow = ViewBindings.findChildViewById(rootView, id);
      if (bgViewBelow == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_below;
      ConstraintLayout clBelow = ViewBindings.findChildViewById(rootView, id);
      if (clBelow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.label_seller_name;
      TextView labelSellerName = ViewBindings.findChildViewById(rootView, id);
      if (labelSellerName == null) {
        break missingId;
      }

      id = R.id.label_seller_nickname;
      TextView labelSellerNickname = ViewBindings.findChildViewById(rootView, id);
      if (labelSellerNickname == null) {
        break missingId;
      }

      id = R.id.lv_detail;
      RecyclerView lvDetail = ViewBindings.findChildViewById(rootView, id);
      if (lvDetail == null) {
        break missingId;
      }

      id = R.id.tab_column_name;
      LinearLayout tabColumnName = ViewBindings.findChildViewById(rootView, id);
      if (tabColumnName == null) {
        break missingId;
      }

      id = R.id.toolbar_detail;
      RelativeLayout toolbarDetail = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDetail == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_invoice;
      TextView tvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoice == null) {
        break missingId;
      }

      id = R.id.tv_period_name;
      TextView tvPeriodName = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_seller_name;
      TextView tvSellerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerName == null) {
        break missingId;
      }

      id = R.id.tv_seller_nickname;
      TextView tvSellerNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvSellerNickname == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.webview_invoice_campaign;
      // findChildViewById is generic, so the cast to InvoiceCampaignView happens at this
      // assignment. A view of another class under this id throws here rather than breaking out.
      InvoiceCampaignView webviewInvoiceCampaign = ViewBindings.findChildViewById(rootView, id);
      if (webviewInvoiceCampaign == null) {
        break missingId;
      }

      // Reached only after all 18 lookups succeed, so no constructor argument is null.
      return new ActivityInvoiceDetailBinding((RelativeLayout) rootView, bgViewBelow, btnDelete,
          clBelow, ivBack, labelSellerName, labelSellerNickname, lvDetail, tabColumnName,
          toolbarDetail, tvAmount, tvDate, tvInvoice, tvPeriodName, tvPrice, tvSellerName,
          tvSellerNickname, tvTotal, webviewInvoiceCampaign);
    }
    // Converts the numeric id into its resource name, so the message shows a readable entry such
    // as one ending in id/tv_total instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
