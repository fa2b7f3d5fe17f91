/*
 * Binds the views of the change-password layout to typed fields, so callers get each widget
 * without their own id lookups. Both inflate overloads build the view tree from
 * R.layout.activity_change_password and hand it to bind. bind finds each child by id in a fixed
 * order, then either builds an instance holding all of them or throws, naming the first id it
 * could not find. Each field points into the tree returned by getRoot, and none can be reassigned
 * after construction.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Private and typed as RelativeLayout because bind casts the given root to that type; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar changePasswordToolbar;

  @NonNull
  public final TextView changePasswordToolbarTitle;

  @NonNull
  public final RelativeLayout confirmPasswordRow;

  @NonNull
  public final RelativeLayout fnewPasswordRow;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final RelativeLayout oldPasswordRow;

  @NonNull
  public final ImageView parkiLogo;

  @NonNull
  public final EditText txtConfirmPassword;

  @NonNull
  public final EditText txtNewPassword;

  @NonNull
  public final EditText txtOldPassword;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar changePasswordToolbar, @NonNull TextView changePasswordToolbarTitle,
      @NonNull RelativeLayout confirmPasswordRow, @NonNull RelativeLayout fnewPasswordRow,
      @NonNull ProgressBar loginProgress, @NonNull RelativeLayout oldPasswordRow,
      @NonNull ImageView parkiLogo, @NonNull EditText txtConfirmPassword,
      @NonNull EditText txtNewPassword, @NonNull EditText txtOldPassword) {
    this.rootView = rootView;
    this.changePasswordToolbar = changePasswordToolbar;
    this.changePasswordToolbarTitle = changePasswordToolbarTitle;
    this.confirmPasswordRow = confirmPasswordRow;
    this.fnewPasswordRow = fnewPasswordRow;
    this.loginProgress = loginProgress;
    this.oldPasswordRow = oldPasswordRow;
    this.parkiLogo = parkiLogo;
    this.txtConfirmPassword = txtConfirmPassword;
    this.txtNewPassword = txtNewPassword;
    this.txtOldPassword = txtOldPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated tree stays detached and its root's layout
   * params are not resolved against any container.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is the literal false, so attaching happens only in the
    // next step; passing parent still lets the inflater build layout params suited to that
    // container.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    // A caller that passes true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids in the order written, so the error names the first gap; for example, if
   * txt_new_password and txt_old_password are both absent, the exception names txt_new_password.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById returns null when no child of rootView carries the id, and that null
      // leads to the break below.
      id = R.id.change_password_toolbar;
      Toolbar changePasswordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordToolbar == null) {
        break missingId;
      }

      id = R.id.change_password_toolbar_title;
      TextView changePasswordToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordToolbarTitle == null) {
        break missingId;
      }

      id = R.id.confirm_password_row;
      RelativeLayout confirmPasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordRow == null) {
        break missingId;
      }

      id = R.id.fnew_password_row;
      RelativeLayout fnewPasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (fnewPasswordRow == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.old_password_row;
      RelativeLayout oldPasswordRow = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordRow == null) {
        break missingId;
      }

      id = R.id.parki_logo;
      ImageView parkiLogo = ViewBindings.findChildViewById(rootView, id);
      if (parkiLogo == null) {
        break missingId;
      }

      id = R.id.txt_confirm_password;
      EditText txtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.txt_new_password;
      EditText txtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtNewPassword == null) {
        break missingId;
      }

      id = R.id.txt_old_password;
      EditText txtOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtOldPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the top view of the tree is a RelativeLayout,
      // even when every child was found.
      return new ActivityChangePasswordBinding((RelativeLayout) rootView, changePasswordToolbar,
          changePasswordToolbarTitle, confirmPasswordRow, fnewPasswordRow, loginProgress,
          oldPasswordRow, parkiLogo, txtConfirmPassword, txtNewPassword, txtOldPassword);
    }
    // Reached only by a break, with id holding the lookup that failed; getResourceName turns the
    // number into its readable resource name for the message. The label and this local can share
    // the name missingId because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
