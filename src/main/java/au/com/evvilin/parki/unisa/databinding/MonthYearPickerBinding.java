/*
 * Binds the month_year_picker layout, exposing its month and year NumberPickers and the
 * LinearLayout that holds them. bind looks up the two pickers and throws naming the first one
 * missing. Otherwise it builds the binding around the root.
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

public final class MonthYearPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker mypMonth;

  @NonNull
  public final NumberPicker mypYear;

  /**
   * Refers to the same object as the root returned by getRoot, because bind takes it from the root
   * rather than from a lookup.
   */
  @NonNull
  public final LinearLayout pickers;

  private MonthYearPickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker mypMonth,
      @NonNull NumberPicker mypYear, @NonNull LinearLayout pickers) {
    this.rootView = rootView;
    this.mypMonth = mypMonth;
    this.mypYear = mypYear;
    this.pickers = pickers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthYearPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthYearPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.month_year_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthYearPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.myp_month;
      NumberPicker mypMonth = ViewBindings.findChildViewById(rootView, id);
      if (mypMonth == null) {
        break missingId;
      }

      // Reached only if the month picker was found. If this one is absent, id holds R.id.myp_year
      // and the message names it.
      id = R.id.myp_year;
      NumberPicker mypYear = ViewBindings.findChildViewById(rootView, id);
      if (mypYear == null) {
        break missingId;
      }

      // The root itself serves as pickers, so no id check covers it. A root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout pickers = (LinearLayout) rootView;

      return new MonthYearPickerBinding((LinearLayout) rootView, mypMonth, mypYear, pickers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
