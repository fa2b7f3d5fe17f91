/*
 * Binds the views of the tour layout, a ViewPager and a toolbar with its title, to typed fields.
 * inflate builds the tree from R.layout.activity_tour and hands it to bind. bind finds the three
 * children by id in order and either returns the binding or throws, naming the first id it cannot
 * find.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import au.com.evvilin.parki.unisa.R;

public final class ActivityTourBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager tourPager;

  @NonNull
  public final Toolbar tourToolbar;

  @NonNull
  public final TextView tourToolbarTitle;

  /**
   * Private, so only bind builds instances, after all three lookups have passed their null checks.
   */
  private ActivityTourBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager tourPager,
      @NonNull Toolbar tourToolbar, @NonNull TextView tourToolbarTitle) {
    this.rootView = rootView;
    this.tourPager = tourPager;
    this.tourToolbar = tourToolbar;
    this.tourToolbarTitle = tourToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the inflater from attaching; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_tour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, so if tour_pager and tour_toolbar are both absent,
   * tour_pager is named.
   */
  @NonNull
  public static ActivityTourBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tour_pager;
      ViewPager tourPager = ViewBindings.findChildViewById(rootView, id);
      if (tourPager == null) {
        break missingId;
      }

      id = R.id.tour_toolbar;
      Toolbar tourToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tourToolbar == null) {
        break missingId;
      }

      id = R.id.tour_toolbar_title;
      TextView tourToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourToolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the top view is a RelativeLayout.
      return new ActivityTourBinding((RelativeLayout) rootView, tourPager, tourToolbar,
          tourToolbarTitle);
    }
    // Reached only by a break; id holds the failed lookup, whose readable name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
