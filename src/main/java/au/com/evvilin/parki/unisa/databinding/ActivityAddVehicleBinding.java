/*
 * Binds the views of the activity_add_vehicle layout to typed fields in the same way. inflate
 * builds the tree and hands its root to bind. bind finds each required child by id in a fixed
 * order and throws naming the first missing one, and only a complete set reaches the private
 * constructor. The fields cover a toolbar with its title, a logo, a view under top_line, and two
 * rows holding an EditText for registration and a TextView for state.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class ActivityAddVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView parkiLogo;

  @NonNull
  public final View topLine;

  /**
   * An EditText, so its text can be read and edited through the field; the state value sits in a
   * plain TextView.
   */
  @NonNull
  public final EditText updateVehicleRegistration;

  @NonNull
  public final RelativeLayout updateVehicleRegistrationRow;

  @NonNull
  public final TextView updateVehicleState;

  @NonNull
  public final RelativeLayout updateVehicleStateRow;

  @NonNull
  public final Toolbar updateVehicleToolbar;

  @NonNull
  public final TextView updateVehicleToolbarTitle;

  /**
   * Positional arguments in lookup order; two same-typed views passed in swapped order would still
   * compile but bind the wrong views.
   */
  private ActivityAddVehicleBinding(@NonNull LinearLayout rootView, @NonNull ImageView parkiLogo,
      @NonNull View topLine, @NonNull EditText updateVehicleRegistration,
      @NonNull RelativeLayout updateVehicleRegistrationRow, @NonNull TextView updateVehicleState,
      @NonNull RelativeLayout updateVehicleStateRow, @NonNull Toolbar updateVehicleToolbar,
      @NonNull TextView updateVehicleToolbarTitle) {
    this.rootView = rootView;
    this.parkiLogo = parkiLogo;
    this.topLine = topLine;
    this.updateVehicleRegistration = updateVehicleRegistration;
    this.updateVehicleRegistrationRow = updateVehicleRegistrationRow;
    this.updateVehicleState = updateVehicleState;
    this.updateVehicleStateRow = updateVehicleStateRow;
    this.updateVehicleToolbar = updateVehicleToolbar;
    this.updateVehicleToolbarTitle = updateVehicleToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own top view. A given parent
    // only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddVehicleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the failing id for the message below.
    missingId: {
      id = R.id.parki_logo;
      ImageView parkiLogo = ViewBindings.findChildViewById(rootView, id);
      if (parkiLogo == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.update_vehicle_registration;
      EditText updateVehicleRegistration = ViewBindings.findChildViewById(rootView, id);
      if (updateVehicleRegistration == null) {
        break missingId;
      }

      id = R.id.update_vehicle_registration_row;
      RelativeLayout updateVehicleRegistrationRow = ViewBindings.findChildViewById(rootView, id);
      if (updateVehicleRegistrationRow == null) {
        break missingId;
      }

      id = R.id.update_vehicle_state;
      TextView updateVehicleState = ViewBindings.findChildViewById(rootView, id);
      if (updateVehicleState == null) {
        break missingId;
      }

      // The resource id has a doubled underscore while the field is updateVehicleStateRow. An id
      // changed in the layout must still match this exact spelling, or bind throws.
      id = R.id.update_vehicle_state__row;
      RelativeLayout updateVehicleStateRow = ViewBindings.findChildViewById(rootView, id);
      if (updateVehicleStateRow == null) {
        break missingId;
      }

      id = R.id.update_vehicle_toolbar;
      Toolbar updateVehicleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (updateVehicleToolbar == null) {
        break missingId;
      }

      id = R.id.update_vehicle_toolbar_title;
      TextView updateVehicleToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateVehicleToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast requires the layout's top view to be a
      // LinearLayout.
      return new ActivityAddVehicleBinding((LinearLayout) rootView, parkiLogo, topLine,
          updateVehicleRegistration, updateVehicleRegistrationRow, updateVehicleState,
          updateVehicleStateRow, updateVehicleToolbar, updateVehicleToolbarTitle);
    }
    // Resolves the failed id to its resource name for the message, for example one ending in
    // id/update_vehicle_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
