/*
 * Finds and holds the views of the update-profile screen layout: the email, given-name,
 * family-name and mobile text fields, the row layouts around them, and a toolbar with its title.
 * The inflate methods build the layout and pass its root to bind. bind looks up each required view
 * under that root and either returns an instance holding all of them or throws. Callers can
 * therefore read every public field without null checks once an instance exists.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class ActivityUpdateProfileBinding implements ViewBinding {
  /**
   * The layout root is private and reached only through getRoot(); bind casts the view it receives
   * to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emailNameRow;

  @NonNull
  public final EditText emailText;

  @NonNull
  public final EditText familyName;

  @NonNull
  public final RelativeLayout familyNameRow;

  @NonNull
  public final EditText givenName;

  @NonNull
  public final RelativeLayout givenNameRow;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final RelativeLayout mobileRow;

  @NonNull
  public final Toolbar updateProfileToolbar;

  @NonNull
  public final TextView updateProfileToolbarTitle;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found
   * non-null; the constructor itself checks nothing.
   */
  private ActivityUpdateProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emailNameRow, @NonNull EditText emailText,
      @NonNull EditText familyName, @NonNull RelativeLayout familyNameRow,
      @NonNull EditText givenName, @NonNull RelativeLayout givenNameRow, @NonNull EditText mobile,
      @NonNull RelativeLayout mobileRow, @NonNull Toolbar updateProfileToolbar,
      @NonNull TextView updateProfileToolbarTitle) {
    this.rootView = rootView;
    this.emailNameRow = emailNameRow;
    this.emailText = emailText;
    this.familyName = familyName;
    this.familyNameRow = familyNameRow;
    this.givenName = givenName;
    this.givenNameRow = givenNameRow;
    this.mobile = mobile;
    this.mobileRow = mobileRow;
    this.updateProfileToolbar = updateProfileToolbar;
    this.updateProfileToolbarTitle = updateProfileToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the caller must attach getRoot()
   * itself, for example by passing it to an activity's setContentView.
   */
  @NonNull
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is false so the call returns the layout root rather than the parent; attaching is done
    // separately below, which keeps bind working on the layout root.
    View root = inflater.inflate(R.layout.activity_update_profile, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateProfileBinding bind(@NonNull View rootView) {
    // id always holds the resource currently being looked up, so after a break it names the view
    // that was missing.
    int id;
    // Each break leaves this labelled block, skipping the return and falling through to the
    // exception; lookups run in this order, so if both email_name_row and mobile are absent only
    // email_name_row is reported.
    missingId: {
      id = R.id.email_name_row;
      RelativeLayout emailNameRow = ViewBindings.findChildViewById(rootView, id);
      if (emailNameRow == null) {
        break missingId;
      }

      id = R.id.email_text;
      EditText emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.family_name;
      EditText familyName = ViewBindings.findChildViewById(rootView, id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.family_name_row;
      RelativeLayout familyNameRow = ViewBindings.findChildViewById(rootView, id);
      if (familyNameRow == null) {
        break missingId;
      }

      id = R.id.given_name;
      EditText givenName = ViewBindings.findChildViewById(rootView, id);
      if (givenName == null) {
        break missingId;
      }

      id = R.id.given_name_row;
      RelativeLayout givenNameRow = ViewBindings.findChildViewById(rootView, id);
      if (givenNameRow == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobile_row;
      RelativeLayout mobileRow = ViewBindings.findChildViewById(rootView, id);
      if (mobileRow == null) {
        break missingId;
      }

      id = R.id.update_profile_toolbar;
      Toolbar updateProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileToolbar == null) {
        break missingId;
      }

      id = R.id.update_profile_toolbar_title;
      TextView updateProfileToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileToolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view whose type is not
      // RelativeLayout, such as one of the child views.
      return new ActivityUpdateProfileBinding((RelativeLayout) rootView, emailNameRow, emailText,
          familyName, familyNameRow, givenName, givenNameRow, mobile, mobileRow,
          updateProfileToolbar, updateProfileToolbarTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
