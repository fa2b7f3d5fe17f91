/*
 * Holds typed references to the row_menu_list layout: a LinearLayout root with a LinearLayout and
 * a TextView inside it. Inflating through either overload passes the root to bind, which looks up
 * both children and throws, naming the missing ID, if either is absent.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class RowMenuListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowMenuButton;

  @NonNull
  public final TextView rowMenuTitle;

  private RowMenuListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rowMenuButton,
      @NonNull TextView rowMenuTitle) {
    this.rootView = rootView;
    this.rowMenuButton = rowMenuButton;
    this.rowMenuTitle = rowMenuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout parameters here; the view is attached below only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.row_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMenuListBinding bind(@NonNull View rootView) {
    int id;
    // row_menu_button is checked before row_menu_title, so if both are missing the message names
    // row_menu_button.
    missingId: {
      id = R.id.row_menu_button;
      LinearLayout rowMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (rowMenuButton == null) {
        break missingId;
      }

      id = R.id.row_menu_title;
      TextView rowMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowMenuTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after both children were found.
      return new RowMenuListBinding((LinearLayout) rootView, rowMenuButton, rowMenuTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
