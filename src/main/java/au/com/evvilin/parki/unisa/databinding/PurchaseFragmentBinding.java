/*
 * Holds typed references to the views of the purchase_fragment layout: a RelativeLayout root and
 * twenty views inside it, among them text fields, two buttons, a progress bar and several
 * container layouts. The inflate overloads build the tree and pass its root to bind, which can
 * also be called on a tree inflated elsewhere. bind resolves the children one at a time and stops
 * at the first ID it cannot find, throwing with that ID's name; only when all twenty are present
 * does it construct the binding. The root is reachable both through getRoot and through the public
 * statusPayParkingReduxActivity field.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class PurchaseFragmentBinding implements ViewBinding {
  /**
   * Refers to the same object as statusPayParkingReduxActivity, since bind passes the one root
   * view into both constructor slots.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLy;

  @NonNull
  public final TextView estimatedFee;

  @NonNull
  public final ImageView parkiLogo;

  @NonNull
  public final TextView purchaseDurationRowText;

  @NonNull
  public final TextView purchaseExpiryTimeLabel;

  @NonNull
  public final TextView purchaseFeeLabel;

  @NonNull
  public final Button purchasePayNowAction;

  @NonNull
  public final ProgressBar purchaseProgress;

  @NonNull
  public final RelativeLayout purchaseProgressHolder;

  @NonNull
  public final LinearLayout purchaseScreen;

  @NonNull
  public final TextView purchaseTerms;

  @NonNull
  public final TextView purchaseZoneRowText;

  @NonNull
  public final LinearLayout screenLy;

  @NonNull
  public final TextView sessionExpiryTime;

  @NonNull
  public final TextView sessionLength;

  @NonNull
  public final TextView sessionMaxFee;

  @NonNull
  public final TextView sessionRegistration;

  /**
   * Unlike the other public fields this is not found by a child lookup; bind assigns the root view
   * itself, so this and getRoot return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout statusPayParkingReduxActivity;

  @NonNull
  public final LinearLayout stopAndStartScreen;

  @NonNull
  public final Button stopTicketButton;

  @NonNull
  public final TextView vehicleRowText;

  private PurchaseFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnLy,
      @NonNull TextView estimatedFee, @NonNull ImageView parkiLogo,
      @NonNull TextView purchaseDurationRowText, @NonNull TextView purchaseExpiryTimeLabel,
      @NonNull TextView purchaseFeeLabel, @NonNull Button purchasePayNowAction,
      @NonNull ProgressBar purchaseProgress, @NonNull RelativeLayout purchaseProgressHolder,
      @NonNull LinearLayout purchaseScreen, @NonNull TextView purchaseTerms,
      @NonNull TextView purchaseZoneRowText, @NonNull LinearLayout screenLy,
      @NonNull TextView sessionExpiryTime, @NonNull TextView sessionLength,
      @NonNull TextView sessionMaxFee, @NonNull TextView sessionRegistration,
      @NonNull RelativeLayout statusPayParkingReduxActivity,
      @NonNull LinearLayout stopAndStartScreen, @NonNull Button stopTicketButton,
      @NonNull TextView vehicleRowText) {
    this.rootView = rootView;
    this.btnLy = btnLy;
    this.estimatedFee = estimatedFee;
    this.parkiLogo = parkiLogo;
    this.purchaseDurationRowText = purchaseDurationRowText;
    this.purchaseExpiryTimeLabel = purchaseExpiryTimeLabel;
    this.purchaseFeeLabel = purchaseFeeLabel;
    this.purchasePayNowAction = purchasePayNowAction;
    this.purchaseProgress = purchaseProgress;
    this.purchaseProgressHolder = purchaseProgressHolder;
    this.purchaseScreen = purchaseScreen;
    this.purchaseTerms = purchaseTerms;
    this.purchaseZoneRowText = purchaseZoneRowText;
    this.screenLy = screenLy;
    this.sessionExpiryTime = sessionExpiryTime;
    this.sessionLength = sessionLength;
    this.sessionMaxFee = sessionMaxFee;
    this.sessionRegistration = sessionRegistration;
    this.statusPayParkingReduxActivity = statusPayParkingReduxActivity;
    this.stopAndStartScreen = stopAndStartScreen;
    this.stopTicketButton = stopTicketButton;
    this.vehicleRowText = vehicleRowText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view manually keeps parent only as a source of layout
    // parameters; when attachToParent is true the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.purchase_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit, and id always holds the ID most
    // recently tried, which is the one reported on failure.
    missingId: {
      // Lookups run in alphabetical order of the ID names, so when several views are missing the
      // error names the earliest, for example btn_ly is reported before estimated_fee.
      id = R.id.btn_ly;
      LinearLayout btnLy = ViewBindings.findChildViewById(rootView, id);
      if (btnLy == null) {
        break missingId;
      }

      id = R.id.estimated_fee;
      TextView estimatedFee = ViewBindings.findChildViewById(rootView, id);
      if (estimatedFee == null) {
        break missingId;
      }

      id = R.id.parki_logo;
      ImageView parkiLogo = ViewBindings.findChildViewById(rootView, id);
      if (parkiLogo == null) {
        break missingId;
      }

      id = R.id.purchase_duration_row_text;
      TextView purchaseDurationRowText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseDurationRowText == null) {
        break missingId;
      }

      id = R.id.purchase_expiry_time_label;
      TextView purchaseExpiryTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseExpiryTimeLabel == null) {
        break missingId;
      }

      id = R.id.purchase_fee_label;
      TextView purchaseFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (purchaseFeeLabel == null) {
        break missingId;
      }

      id = R.id.purchase_pay_now_action;
      Button purchasePayNowAction = ViewBindings.findChildViewById(rootView, id);
      if (purchasePayNowAction == null) {
        break missingId;
      }

      id = R.id.purchase_progress;
      ProgressBar purchaseProgress = ViewBindings.findChildViewById(rootView, id);
      if (purchaseProgress == null) {
        break missingId;
      }

      id = R.id.purchase_progress_holder;
      RelativeLayout purchaseProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (purchaseProgressHolder == null) {
        break missingId;
      }

      id = R.id.purchase_screen;
      LinearLayout purchaseScreen = ViewBindings.findChildViewById(rootView, id);
      if (purchaseScreen == null) {
        break missingId;
      }

      id = R.id.purchase_terms;
      TextView purchaseTerms = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTerms == null) {
        break missingId;
      }

      id = R.id.purchase_zone_row_text;
      TextView purchaseZoneRowText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseZoneRowText == null) {
        break missingId;
      }

      id = R.id.screen_ly;
      LinearLayout screenLy = ViewBindings.findChildViewById(rootView, id);
      if (screenLy == null) {
        break missingId;
      }

      id = R.id.session_expiry_time;
      TextView sessionExpiryTime = ViewBindings.findChildViewById(rootView, id);
      if (sessionExpiryTime == null) {
        break missingId;
      }

      id = R.id.session_length;
      TextView sessionLength = ViewBindings.findChildViewById(rootView, id);
      if (sessionLength == null) {
        break missingId;
      }

      id = R.id.session_max_fee;
      TextView sessionMaxFee = ViewBindings.findChildViewById(rootView, id);
      if (sessionMaxFee == null) {
        break missingId;
      }

      id = R.id.session_registration;
      TextView sessionRegistration = ViewBindings.findChildViewById(rootView, id);
      if (sessionRegistration == null) {
        break missingId;
      }

      // findChildViewById searches only the views below rootView, so the root's own ID could not
      // be found that way; the root is cast directly instead, which throws ClassCastException
      // rather than taking the missing-ID path if it is not a RelativeLayout.
      RelativeLayout statusPayParkingReduxActivity = (RelativeLayout) rootView;

      id = R.id.stop_and_start_screen;
      LinearLayout stopAndStartScreen = ViewBindings.findChildViewById(rootView, id);
      if (stopAndStartScreen == null) {
        break missingId;
      }

      id = R.id.stop_ticket_button;
      Button stopTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (stopTicketButton == null) {
        break missingId;
      }

      id = R.id.vehicle_row_text;
      TextView vehicleRowText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRowText == null) {
        break missingId;
      }

      // rootView appears twice in this call, as the private root and as
      // statusPayParkingReduxActivity; the other twenty arguments are the non-null lookup results
      // above, in the constructor's parameter order.
      return new PurchaseFragmentBinding((RelativeLayout) rootView, btnLy, estimatedFee, parkiLogo,
          purchaseDurationRowText, purchaseExpiryTimeLabel, purchaseFeeLabel, purchasePayNowAction,
          purchaseProgress, purchaseProgressHolder, purchaseScreen, purchaseTerms,
          purchaseZoneRowText, screenLy, sessionExpiryTime, sessionLength, sessionMaxFee,
          sessionRegistration, statusPayParkingReduxActivity, stopAndStartScreen, stopTicketButton,
          vehicleRowText);
    }
    // The numeric ID is turned into its resource name for the message, so a missing
    // stop_ticket_button yields a message ending in id/stop_ticket_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
