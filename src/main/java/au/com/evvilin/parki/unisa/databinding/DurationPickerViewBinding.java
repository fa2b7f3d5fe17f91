/*
 * Binds a duration picker layout whose LinearLayout root holds two NumberPicker views, one for
 * hours and one for minutes. The inflate methods build the layout and delegate to bind, which
 * returns an instance only if both pickers are found. Any limits or values on the pickers are left
 * to the code that uses this binding.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class DurationPickerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker hoursSpinner;

  @NonNull
  public final NumberPicker minutesSpinner;

  /**
   * The constructor is private and only bind calls it, so both picker fields are always set.
   */
  private DurationPickerViewBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker hoursSpinner, @NonNull NumberPicker minutesSpinner) {
    this.rootView = rootView;
    this.hoursSpinner = hoursSpinner;
    this.minutesSpinner = minutesSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and it is added to parent only when attachToParent is true;
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.duration_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationPickerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Hours is checked before minutes, so when both are missing the exception names
      // hours_spinner, since id still holds that value at the break.
      id = R.id.hours_spinner;
      NumberPicker hoursSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hoursSpinner == null) {
        break missingId;
      }

      id = R.id.minutes_spinner;
      NumberPicker minutesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (minutesSpinner == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // rather than the missing-view error.
      return new DurationPickerViewBinding((LinearLayout) rootView, hoursSpinner, minutesSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
