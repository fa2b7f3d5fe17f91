/*
 * Holds typed references to the row_ticket layout: a RelativeLayout root with a LinearLayout, five
 * TextViews and an ImageView inside it. Both inflate overloads build the tree and pass its root to
 * bind, which may also be used on a row view inflated elsewhere from this layout. bind checks all
 * seven children by ID in a fixed order and throws on the first one absent, so a returned binding
 * has every field set.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class RowTicketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final TextView rowTicketExpires;

  @NonNull
  public final TextView rowTicketPaid;

  @NonNull
  public final TextView rowTicketRego;

  /**
   * A separate view from rowTicketRego, bound to its own ID row_ticket_rego1; both must be present
   * for bind to succeed.
   */
  @NonNull
  public final TextView rowTicketRego1;

  @NonNull
  public final TextView rowTicketZone;

  @NonNull
  public final ImageView ticketIcon;

  private RowTicketBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout l1,
      @NonNull TextView rowTicketExpires, @NonNull TextView rowTicketPaid,
      @NonNull TextView rowTicketRego, @NonNull TextView rowTicketRego1,
      @NonNull TextView rowTicketZone, @NonNull ImageView ticketIcon) {
    this.rootView = rootView;
    this.l1 = l1;
    this.rowTicketExpires = rowTicketExpires;
    this.rowTicketPaid = rowTicketPaid;
    this.rowTicketRego = rowTicketRego;
    this.rowTicketRego1 = rowTicketRego1;
    this.rowTicketZone = rowTicketZone;
    this.ticketIcon = ticketIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root has no container until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand when requested, so parent only supplies layout
    // parameters; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTicketBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the shared error path, with id still holding the ID that was
    // not found.
    missingId: {
      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.row_ticket_expires;
      TextView rowTicketExpires = ViewBindings.findChildViewById(rootView, id);
      if (rowTicketExpires == null) {
        break missingId;
      }

      id = R.id.row_ticket_paid;
      TextView rowTicketPaid = ViewBindings.findChildViewById(rootView, id);
      if (rowTicketPaid == null) {
        break missingId;
      }

      id = R.id.row_ticket_rego;
      TextView rowTicketRego = ViewBindings.findChildViewById(rootView, id);
      if (rowTicketRego == null) {
        break missingId;
      }

      // Checked right after row_ticket_rego, so if both are missing the message names
      // row_ticket_rego, not row_ticket_rego1.
      id = R.id.row_ticket_rego1;
      TextView rowTicketRego1 = ViewBindings.findChildViewById(rootView, id);
      if (rowTicketRego1 == null) {
        break missingId;
      }

      id = R.id.row_ticket_zone;
      TextView rowTicketZone = ViewBindings.findChildViewById(rootView, id);
      if (rowTicketZone == null) {
        break missingId;
      }

      id = R.id.ticket_icon;
      ImageView ticketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ticketIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws ClassCastException here
      // rather than the missing-ID error.
      return new RowTicketBinding((RelativeLayout) rootView, l1, rowTicketExpires, rowTicketPaid,
          rowTicketRego, rowTicketRego1, rowTicketZone, ticketIcon);
    }
    // The absent ID becomes its resource name, so a missing ticket_icon yields a message ending in
    // id/ticket_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
