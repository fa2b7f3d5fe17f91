/*
 * Holds typed references to the row_billing layout: a RelativeLayout root with two TextViews, an
 * ImageView and a LinearLayout inside it. Either inflate overload ends in bind, which finds all
 * four children by ID and returns the filled binding or throws naming the first absent ID. bind
 * can also be called directly on a row view inflated elsewhere from the same layout.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class RowBillingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final ImageView cardTypeIcon;

  @NonNull
  public final TextView expiry;

  @NonNull
  public final LinearLayout l1;

  private RowBillingBinding(@NonNull RelativeLayout rootView, @NonNull TextView cardNumber,
      @NonNull ImageView cardTypeIcon, @NonNull TextView expiry, @NonNull LinearLayout l1) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.cardTypeIcon = cardTypeIcon;
    this.expiry = expiry;
    this.l1 = l1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the view is never attached twice; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBillingBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in the order card_number, card_type_icon, expiry, l1, and the first
    // missing one ends the search.
    missingId: {
      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_type_icon;
      ImageView cardTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeIcon == null) {
        break missingId;
      }

      id = R.id.expiry;
      TextView expiry = ViewBindings.findChildViewById(rootView, id);
      if (expiry == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-ID error.
      return new RowBillingBinding((RelativeLayout) rootView, cardNumber, cardTypeIcon, expiry, l1);
    }
    // Only a break reaches this line, with id set to the absent view, for example a missing expiry
    // gives a message ending in id/expiry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
