/*
 * Holds typed references to the row_vehicle layout: a RelativeLayout root with two ImageViews, two
 * TextViews and a nested RelativeLayout inside it. Either inflate overload passes the inflated
 * root to bind, which finds the five children by ID and returns the binding only if all are
 * present, otherwise throwing with the first missing ID's name.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class RowVehicleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final ImageView fragmentAccountTopLine;

  @NonNull
  public final TextView registration;

  /**
   * A RelativeLayout below the root with its own ID row_vehicle_holder, so it is a different
   * object from the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rowVehicleHolder;

  @NonNull
  public final TextView state;

  private RowVehicleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView countryIcon,
      @NonNull ImageView fragmentAccountTopLine, @NonNull TextView registration,
      @NonNull RelativeLayout rowVehicleHolder, @NonNull TextView state) {
    this.rootView = rootView;
    this.countryIcon = countryIcon;
    this.fragmentAccountTopLine = fragmentAccountTopLine;
    this.registration = registration;
    this.rowVehicleHolder = rowVehicleHolder;
    this.state = state;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is added below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVehicleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order country_icon, fragment_account_top_line, registration,
    // row_vehicle_holder, state, and the first missing one ends the search.
    missingId: {
      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.fragment_account_top_line;
      ImageView fragmentAccountTopLine = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAccountTopLine == null) {
        break missingId;
      }

      id = R.id.registration;
      TextView registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.row_vehicle_holder;
      RelativeLayout rowVehicleHolder = ViewBindings.findChildViewById(rootView, id);
      if (rowVehicleHolder == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; another root type throws ClassCastException
      // here instead of the missing-ID error.
      return new RowVehicleBinding((RelativeLayout) rootView, countryIcon, fragmentAccountTopLine,
          registration, rowVehicleHolder, state);
    }
    // Reached only through a break; for example a missing state view yields a message ending in
    // id/state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
