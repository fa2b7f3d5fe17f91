/*
 * Gives callers typed, non-null references to the seven required views of the
 * fragment_reset_password layout. inflate creates the layout and passes its root to bind, which
 * looks each id up in order and throws naming the first one that is absent. The instance is built
 * only when all seven are found.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView resetBack;

  @NonNull
  public final EditText resetEmail;

  @NonNull
  public final Button resetPasswordButton;

  @NonNull
  public final ImageView resetPasswordLogo;

  @NonNull
  public final ProgressBar resetProgress;

  /**
   * Must be the appcompat Toolbar or a subclass, or the cast in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final Toolbar resetToolbar;

  @NonNull
  public final TextView resetToolbarTitle;

  private FragmentResetPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView resetBack, @NonNull EditText resetEmail,
      @NonNull Button resetPasswordButton, @NonNull ImageView resetPasswordLogo,
      @NonNull ProgressBar resetProgress, @NonNull Toolbar resetToolbar,
      @NonNull TextView resetToolbarTitle) {
    this.rootView = rootView;
    this.resetBack = resetBack;
    this.resetEmail = resetEmail;
    this.resetPasswordButton = resetPasswordButton;
    this.resetPasswordLogo = resetPasswordLogo;
    this.resetProgress = resetProgress;
    this.resetToolbar = resetToolbar;
    this.resetToolbarTitle = resetToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind expects. Attaching,
    // when asked, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: with reset_back and reset_email present but reset_password_button absent, id
    // holds R.id.reset_password_button at the break and the message names it. The four later
    // lookups never run.
    missingId: {
      id = R.id.reset_back;
      ImageView resetBack = ViewBindings.findChildViewById(rootView, id);
      if (resetBack == null) {
        break missingId;
      }

      id = R.id.reset_email;
      EditText resetEmail = ViewBindings.findChildViewById(rootView, id);
      if (resetEmail == null) {
        break missingId;
      }

      id = R.id.reset_password_button;
      Button resetPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordButton == null) {
        break missingId;
      }

      id = R.id.reset_password_logo;
      ImageView resetPasswordLogo = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordLogo == null) {
        break missingId;
      }

      id = R.id.reset_progress;
      ProgressBar resetProgress = ViewBindings.findChildViewById(rootView, id);
      if (resetProgress == null) {
        break missingId;
      }

      id = R.id.reset_toolbar;
      Toolbar resetToolbar = ViewBindings.findChildViewById(rootView, id);
      if (resetToolbar == null) {
        break missingId;
      }

      id = R.id.reset_toolbar_title;
      TextView resetToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (resetToolbarTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root itself is cast to RelativeLayout,
      // so a different root type fails here with ClassCastException.
      return new FragmentResetPasswordBinding((RelativeLayout) rootView, resetBack, resetEmail,
          resetPasswordButton, resetPasswordLogo, resetProgress, resetToolbar, resetToolbarTitle);
    }
    // getResourceName converts the failing id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
