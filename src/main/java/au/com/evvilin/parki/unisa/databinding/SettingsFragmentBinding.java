/*
 * Gives typed access to the views of the settings_fragment layout, so callers can use them without
 * repeated lookups. Both inflate overloads inflate the layout and pass its root to bind. bind can
 * also be called directly on a root that is already inflated. bind looks up each required child by
 * resource ID in a fixed order. It returns a binding holding all of them, or throws as soon as one
 * is absent.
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

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView parkiLogo;

  @NonNull
  public final TextView settingsAbout;

  @NonNull
  public final TextView settingsChangePassword;

  @NonNull
  public final TextView settingsCreditCard;

  @NonNull
  public final TextView settingsProfile;

  @NonNull
  public final TextView settingsVehicle;

  @NonNull
  public final View topLine;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private SettingsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView parkiLogo,
      @NonNull TextView settingsAbout, @NonNull TextView settingsChangePassword,
      @NonNull TextView settingsCreditCard, @NonNull TextView settingsProfile,
      @NonNull TextView settingsVehicle, @NonNull View topLine) {
    this.rootView = rootView;
    this.parkiLogo = parkiLogo;
    this.settingsAbout = settingsAbout;
    this.settingsChangePassword = settingsChangePassword;
    this.settingsCreditCard = settingsCreditCard;
    this.settingsProfile = settingsProfile;
    this.settingsVehicle = settingsVehicle;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view by hand so that the view returned is the layout's own root
    // rather than the parent, which bind needs. Passing parent still lets the root's layout params
    // be built from it.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this labeled block with id still holding the ID just looked
    // up, so the error names the first absent view. Success returns from inside the block, so the
    // code after it runs only on failure.
    missingId: {
      id = R.id.parki_logo;
      ImageView parkiLogo = ViewBindings.findChildViewById(rootView, id);
      if (parkiLogo == null) {
        break missingId;
      }

      id = R.id.settings_about;
      TextView settingsAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAbout == null) {
        break missingId;
      }

      id = R.id.settings_change_password;
      TextView settingsChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (settingsChangePassword == null) {
        break missingId;
      }

      id = R.id.settings_credit_card;
      TextView settingsCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (settingsCreditCard == null) {
        break missingId;
      }

      id = R.id.settings_profile;
      TextView settingsProfile = ViewBindings.findChildViewById(rootView, id);
      if (settingsProfile == null) {
        break missingId;
      }

      id = R.id.settings_vehicle;
      TextView settingsVehicle = ViewBindings.findChildViewById(rootView, id);
      if (settingsVehicle == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new SettingsFragmentBinding((RelativeLayout) rootView, parkiLogo, settingsAbout,
          settingsChangePassword, settingsCreditCard, settingsProfile, settingsVehicle, topLine);
    }
    // Turns the numeric ID into its resource name, of the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
