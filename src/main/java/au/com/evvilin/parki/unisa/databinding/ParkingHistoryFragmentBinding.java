/*
 * Holds typed references to the views of the parking_history_fragment layout: its LinearLayout
 * root plus a RelativeLayout, an ImageView, a RecyclerView and a SwipeRefreshLayout inside it.
 * Both inflate overloads build the view tree and hand its root to bind, which may also be called
 * alone on a tree already inflated from this layout. bind finds every child by ID before
 * constructing anything, so a returned instance never holds a null view.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class ParkingHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout historyHolder;

  @NonNull
  public final ImageView parkiLogo;

  @NonNull
  public final RecyclerView parkingHistoryList;

  @NonNull
  public final SwipeRefreshLayout parkingHistorySwipe;

  private ParkingHistoryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout historyHolder, @NonNull ImageView parkiLogo,
      @NonNull RecyclerView parkingHistoryList,
      @NonNull SwipeRefreshLayout parkingHistorySwipe) {
    this.rootView = rootView;
    this.historyHolder = historyHolder;
    this.parkiLogo = parkiLogo;
    this.parkingHistoryList = parkingHistoryList;
    this.parkingHistorySwipe = parkingHistorySwipe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no container supplies layout parameters and the new view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with false and attached by hand below, so parent only supplies layout
    // parameters here; a caller passing true must also pass a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.parking_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the shared error path, with id still holding
    // the ID that was not found.
    missingId: {
      id = R.id.history_holder;
      RelativeLayout historyHolder = ViewBindings.findChildViewById(rootView, id);
      if (historyHolder == null) {
        break missingId;
      }

      id = R.id.parki_logo;
      ImageView parkiLogo = ViewBindings.findChildViewById(rootView, id);
      if (parkiLogo == null) {
        break missingId;
      }

      id = R.id.parking_history_list;
      RecyclerView parkingHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (parkingHistoryList == null) {
        break missingId;
      }

      id = R.id.parking_history_swipe;
      SwipeRefreshLayout parkingHistorySwipe = ViewBindings.findChildViewById(rootView, id);
      if (parkingHistorySwipe == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; another view type throws ClassCastException
      // here, after all four children were found.
      return new ParkingHistoryFragmentBinding((LinearLayout) rootView, historyHolder, parkiLogo,
          parkingHistoryList, parkingHistorySwipe);
    }
    // Reached only through a break; the numeric ID becomes its resource name, so a missing
    // parki_logo yields a message ending in id/parki_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
