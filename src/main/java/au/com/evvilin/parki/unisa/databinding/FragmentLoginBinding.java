/*
 * Binds the login fragment layout and holds its controls: email and password fields, the
 * password's TextInputLayout wrapper, a remember-me switch, sign-in and register buttons,
 * reset-password, version and sign-up prompt texts, a progress bar with its holder, and two
 * LinearLayout groups. inflate builds the layout under an optional parent and passes the root to
 * bind. bind looks up thirteen required views in a fixed order and builds an instance only when
 * every one is present; otherwise it throws naming the first absent id. Code using an instance can
 * therefore touch any field without null checks.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The ConstraintLayout root is kept private and exposed through getRoot(), which a fragment
   * would return as its view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dontHaveAccountActivityLogin;

  @NonNull
  public final LinearLayout firstLL;

  @NonNull
  public final EditText loginEmail;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final TextInputLayout loginPasswordHolder;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final RelativeLayout loginProgressHolder;

  @NonNull
  public final AppCompatButton loginRegisterButton;

  @NonNull
  public final SwitchCompat loginRememberMe;

  @NonNull
  public final TextView loginResetPassword;

  @NonNull
  public final AppCompatButton loginSignInButton;

  @NonNull
  public final TextView loginVersion;

  @NonNull
  public final LinearLayout rememberLL;

  /**
   * The private constructor only stores what bind has already found and null-checked; it performs
   * no lookups or checks of its own.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dontHaveAccountActivityLogin, @NonNull LinearLayout firstLL,
      @NonNull EditText loginEmail, @NonNull EditText loginPassword,
      @NonNull TextInputLayout loginPasswordHolder, @NonNull ProgressBar loginProgress,
      @NonNull RelativeLayout loginProgressHolder, @NonNull AppCompatButton loginRegisterButton,
      @NonNull SwitchCompat loginRememberMe, @NonNull TextView loginResetPassword,
      @NonNull AppCompatButton loginSignInButton, @NonNull TextView loginVersion,
      @NonNull LinearLayout rememberLL) {
    this.rootView = rootView;
    this.dontHaveAccountActivityLogin = dontHaveAccountActivityLogin;
    this.firstLL = firstLL;
    this.loginEmail = loginEmail;
    this.loginPassword = loginPassword;
    this.loginPasswordHolder = loginPasswordHolder;
    this.loginProgress = loginProgress;
    this.loginProgressHolder = loginProgressHolder;
    this.loginRegisterButton = loginRegisterButton;
    this.loginRememberMe = loginRememberMe;
    this.loginResetPassword = loginResetPassword;
    this.loginSignInButton = loginSignInButton;
    this.loginVersion = loginVersion;
    this.rememberLL = rememberLL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no container layout params and stays detached until the caller
   * adds it.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the root is always returned even when a parent is given; for
    // a fragment's container the caller would normally pass attachToParent false and let the
    // fragment system attach the view.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so whatever value it holds when a break happens is the
    // resource that was missing.
    int id;
    // Every null check breaks out of this labelled block to the exception below; because lookups
    // follow this order, removing both login_email and login_version from the layout would report
    // only login_email.
    missingId: {
      id = R.id.dont_have_account_activity_login;
      TextView dontHaveAccountActivityLogin = ViewBindings.findChildViewById(rootView, id);
      if (dontHaveAccountActivityLogin == null) {
        break missingId;
      }

      id = R.id.firstLL;
      LinearLayout firstLL = ViewBindings.findChildViewById(rootView, id);
      if (firstLL == null) {
        break missingId;
      }

      id = R.id.login_email;
      EditText loginEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      // The password field and its wrapper are looked up separately; each must carry its own id in
      // the layout, and either being absent fails the whole bind.
      id = R.id.login_password_holder;
      TextInputLayout loginPasswordHolder = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordHolder == null) {
        break missingId;
      }

      id = R.id.login_progress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.login_progress_holder;
      RelativeLayout loginProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressHolder == null) {
        break missingId;
      }

      id = R.id.login_register_button;
      AppCompatButton loginRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterButton == null) {
        break missingId;
      }

      id = R.id.login_remember_me;
      SwitchCompat loginRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (loginRememberMe == null) {
        break missingId;
      }

      id = R.id.login_reset_password;
      TextView loginResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginResetPassword == null) {
        break missingId;
      }

      id = R.id.login_sign_in_button;
      AppCompatButton loginSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (loginSignInButton == null) {
        break missingId;
      }

      id = R.id.login_version;
      TextView loginVersion = ViewBindings.findChildViewById(rootView, id);
      if (loginVersion == null) {
        break missingId;
      }

      id = R.id.rememberLL;
      LinearLayout rememberLL = ViewBindings.findChildViewById(rootView, id);
      if (rememberLL == null) {
        break missingId;
      }

      // This point is reached only after all thirteen lookups succeed; the cast then requires the
      // root to be a ConstraintLayout or throws ClassCastException.
      return new FragmentLoginBinding((ConstraintLayout) rootView, dontHaveAccountActivityLogin,
          firstLL, loginEmail, loginPassword, loginPasswordHolder, loginProgress,
          loginProgressHolder, loginRegisterButton, loginRememberMe, loginResetPassword,
          loginSignInButton, loginVersion, rememberLL);
    }
    // getResourceName resolves the int id into a full package:type/entry name for the message, and
    // it throws Resources.NotFoundException if the id is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
