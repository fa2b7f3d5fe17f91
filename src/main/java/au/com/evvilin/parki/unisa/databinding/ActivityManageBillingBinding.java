/*
 * Binds the views of the billing-management layout, a list with swipe refresh, an add button and a
 * toolbar, to typed fields. inflate builds the tree from R.layout.activity_manage_billing and
 * passes it to bind. bind finds the six children by id in a fixed order, then either returns an
 * instance holding them or throws, naming the first id that is absent.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityManageBillingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton addBillingAction;

  @NonNull
  public final RecyclerView manageBillingList;

  @NonNull
  public final SwipeRefreshLayout manageBillingSwipeContainer;

  @NonNull
  public final Toolbar manageBillingToolbar;

  @NonNull
  public final TextView manageBillingToolbarTitle;

  @NonNull
  public final ImageView parkiLogo;

  /**
   * Private, so every instance is built by bind after each view has passed its null check.
   */
  private ActivityManageBillingBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton addBillingAction, @NonNull RecyclerView manageBillingList,
      @NonNull SwipeRefreshLayout manageBillingSwipeContainer,
      @NonNull Toolbar manageBillingToolbar, @NonNull TextView manageBillingToolbarTitle,
      @NonNull ImageView parkiLogo) {
    this.rootView = rootView;
    this.addBillingAction = addBillingAction;
    this.manageBillingList = manageBillingList;
    this.manageBillingSwipeContainer = manageBillingSwipeContainer;
    this.manageBillingToolbar = manageBillingToolbar;
    this.manageBillingToolbarTitle = manageBillingToolbarTitle;
    this.parkiLogo = parkiLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; the literal false
    // defers attaching to the next step.
    View root = inflater.inflate(R.layout.activity_manage_billing, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order written, so if both manage_billing_list and parki_logo are absent, the
   * message names manage_billing_list.
   */
  @NonNull
  public static ActivityManageBillingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup gives null when no child of rootView has the id; the view is then cast to the
      // declared local type.
      id = R.id.add_billing_action;
      FloatingActionButton addBillingAction = ViewBindings.findChildViewById(rootView, id);
      if (addBillingAction == null) {
        break missingId;
      }

      id = R.id.manage_billing_list;
      RecyclerView manageBillingList = ViewBindings.findChildViewById(rootView, id);
      if (manageBillingList == null) {
        break missingId;
      }

      id = R.id.manage_billing_swipe_container;
      SwipeRefreshLayout manageBillingSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageBillingSwipeContainer == null) {
        break missingId;
      }

      id = R.id.manage_billing_toolbar;
      Toolbar manageBillingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (manageBillingToolbar == null) {
        break missingId;
      }

      id = R.id.manage_billing_toolbar_title;
      TextView manageBillingToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageBillingToolbarTitle == null) {
        break missingId;
      }

      id = R.id.parki_logo;
      ImageView parkiLogo = ViewBindings.findChildViewById(rootView, id);
      if (parkiLogo == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a LinearLayout, even though every child
      // lookup succeeded.
      return new ActivityManageBillingBinding((LinearLayout) rootView, addBillingAction,
          manageBillingList, manageBillingSwipeContainer, manageBillingToolbar,
          manageBillingToolbarTitle, parkiLogo);
    }
    // Reached only through a break; id still holds the failed lookup, and getResourceName turns it
    // into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
