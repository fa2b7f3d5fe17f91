/*
 * Binds the views of the vehicle-management layout, a list inside a swipe-refresh container, an
 * add button and a toolbar, to typed fields. inflate builds the tree from
 * R.layout.activity_manage_vehicles and hands it to bind. bind finds the six children by id in a
 * fixed order, returning an instance when all are present and otherwise throwing with the name of
 * the first one missing.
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

public final class ActivityManageVehiclesBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; only getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton manageVehicleAdd;

  @NonNull
  public final RecyclerView manageVehicleList;

  @NonNull
  public final SwipeRefreshLayout manageVehicleSwipeContainer;

  @NonNull
  public final Toolbar manageVehicleToolbar;

  @NonNull
  public final TextView manageVehicleToolbarTitle;

  @NonNull
  public final ImageView parkiLogo;

  /**
   * Private, so construction happens only in bind, after every view has been found.
   */
  private ActivityManageVehiclesBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton manageVehicleAdd, @NonNull RecyclerView manageVehicleList,
      @NonNull SwipeRefreshLayout manageVehicleSwipeContainer,
      @NonNull Toolbar manageVehicleToolbar, @NonNull TextView manageVehicleToolbarTitle,
      @NonNull ImageView parkiLogo) {
    this.rootView = rootView;
    this.manageVehicleAdd = manageVehicleAdd;
    this.manageVehicleList = manageVehicleList;
    this.manageVehicleSwipeContainer = manageVehicleSwipeContainer;
    this.manageVehicleToolbar = manageVehicleToolbar;
    this.manageVehicleToolbarTitle = manageVehicleToolbarTitle;
    this.parkiLogo = parkiLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument here is the literal false; the parent only informs the layout params,
    // and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_manage_vehicles, parent, false);
    // Passing true with a null parent is not allowed, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, so if manage_vehicle_add and manage_vehicle_toolbar are both
   * missing, the error names manage_vehicle_add.
   */
  @NonNull
  public static ActivityManageVehiclesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Returns null when no child of rootView carries this id, and that null triggers the break.
      id = R.id.manage_vehicle_add;
      FloatingActionButton manageVehicleAdd = ViewBindings.findChildViewById(rootView, id);
      if (manageVehicleAdd == null) {
        break missingId;
      }

      id = R.id.manage_vehicle_list;
      RecyclerView manageVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (manageVehicleList == null) {
        break missingId;
      }

      id = R.id.manage_vehicle_swipe_container;
      SwipeRefreshLayout manageVehicleSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageVehicleSwipeContainer == null) {
        break missingId;
      }

      id = R.id.manage_vehicle_toolbar;
      Toolbar manageVehicleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (manageVehicleToolbar == null) {
        break missingId;
      }

      id = R.id.manage_vehicle_toolbar_title;
      TextView manageVehicleToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (manageVehicleToolbarTitle == null) {
        break missingId;
      }

      id = R.id.parki_logo;
      ImageView parkiLogo = ViewBindings.findChildViewById(rootView, id);
      if (parkiLogo == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the top view is not a LinearLayout.
      return new ActivityManageVehiclesBinding((LinearLayout) rootView, manageVehicleAdd,
          manageVehicleList, manageVehicleSwipeContainer, manageVehicleToolbar,
          manageVehicleToolbarTitle, parkiLogo);
    }
    // Only a break reaches this point, so id is the lookup that failed; getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
