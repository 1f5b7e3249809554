package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

/**
 * Holds a WebView screen made of two ComposeView hosts, a LinearLayout container and a WebView,
 * each as a final field. Either inflate overload creates the view tree and passes it to bind. bind
 * resolves each child by id in a fixed order and throws on the first one that is absent, so the
 * order of the lookups decides which id the error names.
 */
public final class MoneyWebBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeSnackbar;

  @NonNull
  public final ComposeView composeTopBar;

  @NonNull
  public final LinearLayout webContainer;

  @NonNull
  public final WebView wvInput;

  public MoneyWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeSnackbar, @NonNull ComposeView composeTopBar,
      @NonNull LinearLayout webContainer, @NonNull WebView wvInput) {
    this.rootView = rootView;
    this.composeSnackbar = composeSnackbar;
    this.composeTopBar = composeTopBar;
    this.webContainer = webContainer;
    this.wvInput = wvInput;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_money_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyWebBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.compose_task_snackbar_layout;
      ComposeView composeSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (composeSnackbar == null) {
        break missingId;
      }

      id = R.id.compose_topBar;
      ComposeView composeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (composeTopBar == null) {
        break missingId;
      }

      id = R.id.ll_new_webview;
      LinearLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.wv_input;
      WebView wvInput = ViewBindings.findChildViewById(rootView, id);
      if (wvInput == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException, even after every child was found.
      return new MoneyWebBinding((ConstraintLayout) rootView, composeSnackbar, composeTopBar,
          webContainer, wvInput);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns that id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
