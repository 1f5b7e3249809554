/*
 * Shows a bottom sheet of carrier rows and reports the picked row to its host. onAttach requires
 * the host Context to implement CarrierSelectionListener and stores it; onCreateView inflates the
 * layout and looks up the cancel text and one view per carrier; onViewCreated then tints the
 * status bar and wires the click handlers. A carrier tap passes a fixed id from 1 to 15 to the
 * listener and schedules dismissal 400 ms later, while cancel only schedules dismissal with no
 * delay. The delayed dismissal and the status-bar change each catch IllegalStateException and
 * report it to ErrorReporter and AnalyticsHelper.
 */
package money.com.invoicemanager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import compat.ColorHelper;

import reporting.ErrorReporter;

import money.com.invoicemanager.R;
import money.com.invoicemanager.helper.AnalyticsHelper;

/**
 * Bottom sheet that lets the user pick a carrier. The hosting {@link Context} must implement
 * {@link CarrierSelectionListener}.
 */
@Deprecated
public class CarrierPickerBottomSheetFragment   extends BottomSheetDialogFragment   {
  /**
   * These fields are assigned in onCreateView and are null before that. setCarrierClickListeners
   * dereferences every one of them, so each looked-up id must exist in dialog_carrier_picker.
   */
  public TextView cancelText;
  public RelativeLayout icashLayout;
  public RelativeLayout debitCardLayout;
  public RelativeLayout easyCardLayout;
  public RelativeLayout ipassLayout;
  public RelativeLayout creditCardLayout;
  public RelativeLayout shopeeLayout;
  public RelativeLayout pchomeLayout;
  public RelativeLayout lineLayout;
  public RelativeLayout momoLayout;
  public RelativeLayout foreignEcommerceLayout;
  public RelativeLayout pxmarketLayout;
  /**
   * These four rows are typed ConstraintLayout and the others RelativeLayout; findViewById casts
   * to the field's type, so the layout's view classes must match or the assignment throws
   * ClassCastException.
   */
  public ConstraintLayout costcoLayout;
  public ConstraintLayout yahooCenterLayout;
  public ConstraintLayout yahooMallLayout;
  public ConstraintLayout carrefourLayout;

  /**
   * Implemented by the host {@link Context}; receives the id of the picked carrier.
   */
  @Deprecated
  public interface CarrierSelectionListener {
    void onCarrierSelected(int carrierId);
  }

  /**
   * Set in onAttach to the host Context; each carrier click calls it before dismissal is
   * scheduled.
   */
  public CarrierSelectionListener listener;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    View ret = inflater.inflate(R.layout.dialog_carrier_picker, container, false);
    cancelText = ret.findViewById(R.id.tv_cancel);
    pxmarketLayout = ret.findViewById(R.id.rl_carrier_pxmarket);
    foreignEcommerceLayout = ret.findViewById(R.id.rl_carrier_foreign_ecommerce);
    icashLayout = ret.findViewById(R.id.rl_carrier_icash);
    debitCardLayout = ret.findViewById(R.id.rl_carrier_debit_card);
    easyCardLayout = ret.findViewById(R.id.rl_carrier_easy_card);
    ipassLayout = ret.findViewById(R.id.rl_carrier_ipass);
    creditCardLayout = ret.findViewById(R.id.rl_carrier_credit_card);
    shopeeLayout = ret.findViewById(R.id.rl_carrier_shopee);
    pchomeLayout = ret.findViewById(R.id.rl_carrier_pchome);
    lineLayout = ret.findViewById(R.id.rl_carrier_line);
    momoLayout = ret.findViewById(R.id.rl_carrier_momo);
    pxmarketLayout = ret.findViewById(R.id.rl_carrier_pxmarket);
    carrefourLayout = ret.findViewById(R.id.cl_carrier_carrefour);
    costcoLayout = ret.findViewById(R.id.cl_carrier_costoco);
    yahooCenterLayout = ret.findViewById(R.id.cl_carrier_yahoo_center);
    yahooMallLayout = ret.findViewById(R.id.cl_carrier_yahoo_mall);

    return ret;
  }

  /**
   * Posts to a Handler on the calling thread's Looper, so even a delay of 0 dismisses only after
   * the current click handling returns. The state check runs when the post fires, because the
   * fragment may no longer be added by then.
   */
  public final void dismissWithDelay2(long milliseconds) {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        // Dismiss only while the fragment's state still allows it
        if (getShowsDialog() && isAdded() && !isRemoving()) {
          try {
            dismiss();
          } catch (IllegalStateException e) {
            e.printStackTrace();
            ErrorReporter.getInstance().log(e.toString());
            AnalyticsHelper.logEvent(getContext(), "1.01 .CarrierPickerBottomSheetDialogFragment$9.run \nBUG caught when: dismissWithDelay()");
          }
        }
      }
    }, milliseconds);
  }

  @Override
  public void onViewCreated(View view,
                             Bundle savedInstanceState) {
    // getDialog() returns null when the fragment is not shown as a dialog, and this line would
    // then throw NullPointerException. Click wiring happens here because the row fields are set
    // only after onCreateView.
    changeStatusBarColor2(getDialog().getWindow());
    setCarrierClickListeners();
  }

  public final void changeStatusBarColor2(Window window) {
    // setStatusBarColor only takes effect when the window draws system bar backgrounds and has no
    // translucent status, so both flag changes must come first.
    try {
      // clear FLAG_TRANSLUCENT_STATUS flag:
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      // finally change the color
      window.setStatusBarColor(ColorHelper.getColor(getContext(), R.color.colorPrimaryDark));
    } catch (IllegalStateException e) {
      // Only IllegalStateException is caught; any other exception from the window calls propagates
      // out of onViewCreated.
      e.printStackTrace();
      ErrorReporter.getInstance().log(e.toString());
      AnalyticsHelper.logEvent(getContext(), "1.01 .CarrierPickerBottomSheetDialogFragment$9.run \nBUG caught when: changeStatusBarColor()");
    }
  }

  /**
   * Binds fixed ids in this order: icashLayout 1, debitCardLayout 2, easyCardLayout 3, ipassLayout
   * 4, creditCardLayout 5, shopeeLayout 6, pchomeLayout 7, lineLayout 8, momoLayout 9,
   * foreignEcommerceLayout 10, pxmarketLayout 11, carrefourLayout 12, costcoLayout 13,
   * yahooCenterLayout 14, yahooMallLayout 15. The listener must read the numbers the same way.
   */
  public final void setCarrierClickListeners() {
    cancelText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Cancel dismisses without notifying the listener.
        dismissWithDelay2(0);
      }
    });

    icashLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The listener is told first and the sheet stays visible meanwhile; for example, a tap
        // here calls onCarrierSelected(1), and dismissal runs 400 ms later if the fragment is
        // still added and not removing.
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(1);
        dismissWithDelay2(400);
      }
    });

    debitCardLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(2);
        dismissWithDelay2(400);
      }
    });

    easyCardLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(3);
        dismissWithDelay2(400);
      }
    });

    ipassLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(4);
        dismissWithDelay2(400);
      }
    });

    creditCardLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(5);
        dismissWithDelay2(400);
      }
    });

    shopeeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(6);
        dismissWithDelay2(400);
      }
    });

    pchomeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(7);
        dismissWithDelay2(400);
      }
    });

    lineLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(8);
        dismissWithDelay2(400);
      }
    });

    momoLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(9);
        dismissWithDelay2(400);
      }
    });

    foreignEcommerceLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(10);
        dismissWithDelay2(400);
      }
    });

    pxmarketLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(11);
        dismissWithDelay2(400);
      }
    });

    carrefourLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(12);
        dismissWithDelay2(400);
      }
    });

    costcoLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(13);
        dismissWithDelay2(400);
      }
    });

    yahooCenterLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(14);
        dismissWithDelay2(400);
      }
    });

    yahooMallLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        CarrierPickerBottomSheetFragment.this.listener.onCarrierSelected(15);
        dismissWithDelay2(400);
      }
    });
  }

  /**
   * onAttach runs before onCreateView, so listener is set before any click handler can fire. A
   * host that lacks CarrierSelectionListener fails here with a RuntimeException instead of at the
   * first tap.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!(context instanceof CarrierSelectionListener)) {
      throw new RuntimeException(context.toString() + " must implement IntervalPickerClickListener");
    }
    listener = (CarrierSelectionListener) context;
  }
}
