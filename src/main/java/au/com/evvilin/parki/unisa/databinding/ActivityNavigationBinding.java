/*
 * Binds the drawer-based navigation layout: the drawer root, a navigation view and an included app
 * bar, which gets its own nested binding. inflate builds the tree from
 * R.layout.activity_navigation and passes it to bind. bind resolves the app bar and the navigation
 * view by id and throws, naming the id, if either is absent.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

import com.google.android.material.navigation.NavigationView;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A nested binding object rather than a view; it is produced by AppBarNavigationBinding.bind
   * over the included app bar.
   */
  @NonNull
  public final AppBarNavigationBinding appBarNavigation;

  /**
   * Refers to the same object as rootView, so getRoot and this field can be used interchangeably.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityNavigationBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarNavigationBinding appBarNavigation, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarNavigation = appBarNavigation;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false defers attaching; a non-null parent is required whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.app_bar_navigation;
      View appBarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (appBarNavigation == null) {
        break missingId;
      }
      // The found view is handed to the nested binding, which looks up the app bar's own children.
      AppBarNavigationBinding binding_appBarNavigation = AppBarNavigationBinding.bind(appBarNavigation);

      // Taken from the root itself rather than by id lookup, so no missing-id case exists for it;
      // the cast throws ClassCastException if the root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityNavigationBinding((DrawerLayout) rootView, binding_appBarNavigation,
          drawerLayout, navView);
    }
    // Reached only through a break, with id holding app_bar_navigation or nav_view, whichever
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
