/*
 * Binds the views of the replace-credit-card layout: number, type, CCV and expiry entries, each
 * with its row, plus a toolbar and a divider view. inflate builds the tree from
 * R.layout.activity_replace_credit_card and passes it to bind. bind finds all eleven children by
 * id in a fixed order, then either returns an instance holding them or throws, naming the first id
 * missing.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class ActivityReplaceCreditCardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cardNumber;

  @NonNull
  public final RelativeLayout cardNumberRow;

  /**
   * Declared as TextView rather than EditText, as is expiry, so these two views are typed for
   * display and not for text entry.
   */
  @NonNull
  public final TextView cardType;

  @NonNull
  public final RelativeLayout cardTypeRow;

  @NonNull
  public final EditText ccv;

  @NonNull
  public final RelativeLayout ccvRow;

  @NonNull
  public final TextView expiry;

  @NonNull
  public final RelativeLayout expiryRow;

  @NonNull
  public final Toolbar replaceCcToolbar;

  @NonNull
  public final TextView replaceCcToolbarTitle;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View topLine;

  /**
   * Private, so instances are made only by bind after all eleven lookups have succeeded.
   */
  private ActivityReplaceCreditCardBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cardNumber, @NonNull RelativeLayout cardNumberRow,
      @NonNull TextView cardType, @NonNull RelativeLayout cardTypeRow, @NonNull EditText ccv,
      @NonNull RelativeLayout ccvRow, @NonNull TextView expiry, @NonNull RelativeLayout expiryRow,
      @NonNull Toolbar replaceCcToolbar, @NonNull TextView replaceCcToolbarTitle,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.cardNumberRow = cardNumberRow;
    this.cardType = cardType;
    this.cardTypeRow = cardTypeRow;
    this.ccv = ccv;
    this.ccvRow = ccvRow;
    this.expiry = expiry;
    this.expiryRow = expiryRow;
    this.replaceCcToolbar = replaceCcToolbar;
    this.replaceCcToolbarTitle = replaceCcToolbarTitle;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaceCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaceCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only layout-param generation; attaching waits for the explicit addView
    // below.
    View root = inflater.inflate(R.layout.activity_replace_credit_card, parent, false);
    // A null parent with attachToParent true leads to addView being called on null, so callers
    // must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides the error: if card_number and ccv are both absent, card_number is
   * reported because it is checked first.
   */
  @NonNull
  public static ActivityReplaceCreditCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.card_number;
      EditText cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_number_row;
      RelativeLayout cardNumberRow = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberRow == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.card_type_row;
      RelativeLayout cardTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeRow == null) {
        break missingId;
      }

      id = R.id.ccv;
      EditText ccv = ViewBindings.findChildViewById(rootView, id);
      if (ccv == null) {
        break missingId;
      }

      id = R.id.ccv_row;
      RelativeLayout ccvRow = ViewBindings.findChildViewById(rootView, id);
      if (ccvRow == null) {
        break missingId;
      }

      id = R.id.expiry;
      TextView expiry = ViewBindings.findChildViewById(rootView, id);
      if (expiry == null) {
        break missingId;
      }

      id = R.id.expiry_row;
      RelativeLayout expiryRow = ViewBindings.findChildViewById(rootView, id);
      if (expiryRow == null) {
        break missingId;
      }

      id = R.id.replace_cc_toolbar;
      Toolbar replaceCcToolbar = ViewBindings.findChildViewById(rootView, id);
      if (replaceCcToolbar == null) {
        break missingId;
      }

      id = R.id.replace_cc_toolbar_title;
      TextView replaceCcToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (replaceCcToolbarTitle == null) {
        break missingId;
      }

      id = R.id.top_line;
      // Works for any view type, because the local is declared as View and accepts whatever view
      // carries this id.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a LinearLayout.
      return new ActivityReplaceCreditCardBinding((LinearLayout) rootView, cardNumber,
          cardNumberRow, cardType, cardTypeRow, ccv, ccvRow, expiry, expiryRow, replaceCcToolbar,
          replaceCcToolbarTitle, topLine);
    }
    // Reached only through a break; getResourceName turns the failed id into its readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
