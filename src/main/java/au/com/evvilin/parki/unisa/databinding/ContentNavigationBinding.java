/*
 * Binds the navigation content layout: a RelativeLayout root holding a single required
 * FrameLayout, frmContentFrame. Both inflate overloads build the layout and pass its root to bind,
 * which returns the binding or throws naming the missing id.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class ContentNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the only child view exposed; other views in the layout are not held.
   */
  @NonNull
  public final FrameLayout frmContentFrame;

  private ContentNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frmContentFrame) {
    this.rootView = rootView;
    this.frmContentFrame = frmContentFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout root; the parent, if any, only
    // shapes layout params unless attachToParent adds the root to it afterwards.
    View root = inflater.inflate(R.layout.content_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the only reason this block can exit early is that frmContentFrame is
      // absent under rootView.
      id = R.id.frmContentFrame;
      FrameLayout frmContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (frmContentFrame == null) {
        break missingId;
      }

      // Casting requires the root to be a RelativeLayout, otherwise ClassCastException is thrown.
      return new ContentNavigationBinding((RelativeLayout) rootView, frmContentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
