/*
 * Binds the navigation app-bar layout, whose CoordinatorLayout root contains a toolbar and a
 * toolbar title text. inflate builds the layout and delegates to bind. bind requires both views
 * and returns an instance only when both are found, so the public fields are never null.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class AppBarNavigationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar navToolbar;

  @NonNull
  public final TextView navToolbarTitle;

  /**
   * Only bind calls this private constructor, and only after both views are found.
   */
  private AppBarNavigationBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar navToolbar,
      @NonNull TextView navToolbarTitle) {
    this.rootView = rootView;
    this.navToolbar = navToolbar;
    this.navToolbarTitle = navToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params, but attaching happens only through the
    // explicit addView below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.app_bar_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarNavigationBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run toolbar first, then title. A break jumps past the return to the exception
    // with id left at the failed lookup, so a layout lacking both reports only nav_toolbar.
    missingId: {
      id = R.id.nav_toolbar;
      Toolbar navToolbar = ViewBindings.findChildViewById(rootView, id);
      if (navToolbar == null) {
        break missingId;
      }

      id = R.id.nav_toolbar_title;
      TextView navToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (navToolbarTitle == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout here, unlike most other bindings in this package,
      // otherwise the cast throws ClassCastException.
      return new AppBarNavigationBinding((CoordinatorLayout) rootView, navToolbar, navToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
