/*
 * Binds the activity_app layout, whose top view is a ConstraintLayout that also serves as the
 * containerHome field and holds a fragment container and a top app bar. bind finds the fragment
 * container and the app bar view by id. It then passes the app bar view to TopAppbarBinding.bind,
 * so that view is exposed as a nested binding rather than a plain view. A missing id throws with
 * its resource name.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class ActivityAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerHome;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final TopAppbarBinding topAppbarLayout;

  private ActivityAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerHome, @NonNull FragmentContainerView navHostFragment,
      @NonNull TopAppbarBinding topAppbarLayout) {
    this.rootView = rootView;
    this.containerHome = containerHome;
    this.navHostFragment = navHostFragment;
    this.topAppbarLayout = topAppbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // containerHome is the root itself, taken by cast rather than by lookup because
      // findChildViewById searches only beneath rootView. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      ConstraintLayout containerHome = (ConstraintLayout) rootView;

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.top_appbar_layout;
      // Held as a plain View only long enough to pass to TopAppbarBinding.bind. Any exception from
      // that call propagates out of this bind unchanged.
      View topAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topAppbarLayout == null) {
        break missingId;
      }
      TopAppbarBinding binding_topAppbarLayout = TopAppbarBinding.bind(topAppbarLayout);

      return new ActivityAppBinding((ConstraintLayout) rootView, containerHome, navHostFragment,
          binding_topAppbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
