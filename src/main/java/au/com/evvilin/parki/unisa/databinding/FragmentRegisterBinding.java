/*
 * Wraps the fragment_register layout so callers get typed, non-null references to its views
 * instead of repeated id lookups. Callers either call an inflate overload, which inflates the
 * layout and hands the new root to bind, or call bind directly on a root they already have. bind
 * looks up every required id beneath the root in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. Only when all lookups succeed does it build an
 * instance. The resulting object holds no other state and never queries the view tree again after
 * construction.
 */
package au.com.evvilin.parki.unisa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

/**
 * Instances exist only through bind, because the constructor is private. Every public field is
 * final and set once, so a binding reflects the view tree as it was when bind ran and does not
 * follow views added or replaced under the same ids later.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout, and exposed through getRoot. bind casts the root it
   * receives to this type, so a layout whose root is some other view type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final RelativeLayout cardRow;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final ImageView parkiLogo;

  /**
   * The five continue buttons are separate required views, and bind needs all five present in the
   * tree at the same time.
   */
  @NonNull
  public final Button registerActionContinue1;

  @NonNull
  public final Button registerActionContinue2;

  @NonNull
  public final Button registerActionContinue3;

  @NonNull
  public final Button registerActionContinue4;

  @NonNull
  public final Button registerActionContinue5;

  @NonNull
  public final ImageView registerBack;

  @NonNull
  public final TextView registerConfirmCard;

  @NonNull
  public final TextView registerConfirmEmail;

  @NonNull
  public final TextView registerConfirmRego;

  @NonNull
  public final ProgressBar registerProgress;

  /**
   * Each step container is typed as LinearLayout, and the assignment in bind casts whatever view
   * carries that id. A container of another type therefore fails with a ClassCastException rather
   * than being reported as missing.
   */
  @NonNull
  public final LinearLayout registerStep1;

  @NonNull
  public final LinearLayout registerStep2;

  @NonNull
  public final EditText registerStep2ConfirmPassword;

  @NonNull
  public final EditText registerStep2Email;

  @NonNull
  public final EditText registerStep2FamilyName;

  @NonNull
  public final EditText registerStep2GivenName;

  @NonNull
  public final EditText registerStep2Password;

  @NonNull
  public final LinearLayout registerStep3;

  @NonNull
  public final TextView registerStep3Country;

  @NonNull
  public final EditText registerStep3Registration;

  @NonNull
  public final TextView registerStep3State;

  @NonNull
  public final LinearLayout registerStep4;

  @NonNull
  public final EditText registerStep4CardNumber;

  @NonNull
  public final TextView registerStep4CardType;

  @NonNull
  public final EditText registerStep4Ccv;

  @NonNull
  public final TextView registerStep4Expiry;

  @NonNull
  public final LinearLayout registerStep5;

  /**
   * Typed as the androidx appcompat Toolbar, so the view with this id must be that class or a
   * subclass for the cast in bind to succeed.
   */
  @NonNull
  public final Toolbar registerToolbar;

  @NonNull
  public final TextView registerToolbarTitle;

  @NonNull
  public final TextView regoLabel;

  @NonNull
  public final RelativeLayout regoRow;

  /**
   * Declared as plain View, so any view type with this id satisfies bind, and no narrower cast can
   * fail as it can for the other fields.
   */
  @NonNull
  public final View view2;

  /**
   * Stores the references without checking them. The non-null contract rests on bind calling this
   * only after every lookup has returned a view.
   */
  private FragmentRegisterBinding(@NonNull RelativeLayout rootView, @NonNull TextView cardLabel,
      @NonNull RelativeLayout cardRow, @NonNull TextView emailLabel, @NonNull ImageView parkiLogo,
      @NonNull Button registerActionContinue1, @NonNull Button registerActionContinue2,
      @NonNull Button registerActionContinue3, @NonNull Button registerActionContinue4,
      @NonNull Button registerActionContinue5, @NonNull ImageView registerBack,
      @NonNull TextView registerConfirmCard, @NonNull TextView registerConfirmEmail,
      @NonNull TextView registerConfirmRego, @NonNull ProgressBar registerProgress,
      @NonNull LinearLayout registerStep1, @NonNull LinearLayout registerStep2,
      @NonNull EditText registerStep2ConfirmPassword, @NonNull EditText registerStep2Email,
      @NonNull EditText registerStep2FamilyName, @NonNull EditText registerStep2GivenName,
      @NonNull EditText registerStep2Password, @NonNull LinearLayout registerStep3,
      @NonNull TextView registerStep3Country, @NonNull EditText registerStep3Registration,
      @NonNull TextView registerStep3State, @NonNull LinearLayout registerStep4,
      @NonNull EditText registerStep4CardNumber, @NonNull TextView registerStep4CardType,
      @NonNull EditText registerStep4Ccv, @NonNull TextView registerStep4Expiry,
      @NonNull LinearLayout registerStep5, @NonNull Toolbar registerToolbar,
      @NonNull TextView registerToolbarTitle, @NonNull TextView regoLabel,
      @NonNull RelativeLayout regoRow, @NonNull View view2) {
    this.rootView = rootView;
    this.cardLabel = cardLabel;
    this.cardRow = cardRow;
    this.emailLabel = emailLabel;
    this.parkiLogo = parkiLogo;
    this.registerActionContinue1 = registerActionContinue1;
    this.registerActionContinue2 = registerActionContinue2;
    this.registerActionContinue3 = registerActionContinue3;
    this.registerActionContinue4 = registerActionContinue4;
    this.registerActionContinue5 = registerActionContinue5;
    this.registerBack = registerBack;
    this.registerConfirmCard = registerConfirmCard;
    this.registerConfirmEmail = registerConfirmEmail;
    this.registerConfirmRego = registerConfirmRego;
    this.registerProgress = registerProgress;
    this.registerStep1 = registerStep1;
    this.registerStep2 = registerStep2;
    this.registerStep2ConfirmPassword = registerStep2ConfirmPassword;
    this.registerStep2Email = registerStep2Email;
    this.registerStep2FamilyName = registerStep2FamilyName;
    this.registerStep2GivenName = registerStep2GivenName;
    this.registerStep2Password = registerStep2Password;
    this.registerStep3 = registerStep3;
    this.registerStep3Country = registerStep3Country;
    this.registerStep3Registration = registerStep3Registration;
    this.registerStep3State = registerStep3State;
    this.registerStep4 = registerStep4;
    this.registerStep4CardNumber = registerStep4CardNumber;
    this.registerStep4CardType = registerStep4CardType;
    this.registerStep4Ccv = registerStep4Ccv;
    this.registerStep4Expiry = registerStep4Expiry;
    this.registerStep5 = registerStep5;
    this.registerToolbar = registerToolbar;
    this.registerToolbarTitle = registerToolbarTitle;
    this.regoLabel = regoLabel;
    this.regoRow = regoRow;
    this.view2 = view2;
  }

  /**
   * Returns the same root object on every call, and all the public view fields are views that bind
   * found beneath this root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false, so the returned
   * root is not added to any view group.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because with true LayoutInflater would
    // return the parent rather than the new root, and bind must receive the layout's own root. The
    // parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // Attaching is done by hand after inflation, so parent may be null only when attachToParent is
    // false. With true and a null parent, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs whether or not the root was attached, so a missing id still throws after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any root inflated from this layout. Lookups run in declaration order and end at the
   * first absent id, so only that one is reported even if several are missing.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labeled block so that
    // after a break it still names the view that was not found.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below. A successful
    // run leaves through the return at the end of the block.
    missingId: {
      // findChildViewById returns null when no view with the id exists under the root, and each
      // check turns that null into a break.
      id = R.id.card_label;
      TextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      // Worked case: if card_label is found but card_row is not, id was just set to R.id.card_row.
      // The break then skips every later lookup, and the exception message names card_row.
      id = R.id.card_row;
      RelativeLayout cardRow = ViewBindings.findChildViewById(rootView, id);
      if (cardRow == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.parki_logo;
      ImageView parkiLogo = ViewBindings.findChildViewById(rootView, id);
      if (parkiLogo == null) {
        break missingId;
      }

      id = R.id.register_action_continue_1;
      Button registerActionContinue1 = ViewBindings.findChildViewById(rootView, id);
      if (registerActionContinue1 == null) {
        break missingId;
      }

      id = R.id.register_action_continue_2;
      Button registerActionContinue2 = ViewBindings.findChildViewById(rootView, id);
      if (registerActionContinue2 == null) {
        break missingId;
      }

      id = R.id.register_action_continue_3;
      Button registerActionContinue3 = ViewBindings.findChildViewById(rootView, id);
      if (registerActionContinue3 == null) {
        break missingId;
      }

      id = R.id.register_action_continue_4;
      Button registerActionContinue4 = ViewBindings.findChildViewById(rootView, id);
      if (registerActionContinue4 == null) {
        break missingId;
      }

      id = R.id.register_action_continue_5;
      Button registerActionContinue5 = ViewBindings.findChildViewById(rootView, id);
      if (registerActionContinue5 == null) {
        break missingId;
      }

      id = R.id.register_back;
      ImageView registerBack = ViewBindings.findChildViewById(rootView, id);
      if (registerBack == null) {
        break missingId;
      }

      id = R.id.register_confirm_card;
      TextView registerConfirmCard = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmCard == null) {
        break missingId;
      }

      id = R.id.register_confirm_email;
      TextView registerConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmEmail == null) {
        break missingId;
      }

      id = R.id.register_confirm_rego;
      TextView registerConfirmRego = ViewBindings.findChildViewById(rootView, id);
      if (registerConfirmRego == null) {
        break missingId;
      }

      id = R.id.register_progress;
      ProgressBar registerProgress = ViewBindings.findChildViewById(rootView, id);
      if (registerProgress == null) {
        break missingId;
      }

      // The five step containers are looked up like any other view, and nothing here depends on
      // their visibility, so each must be present in the layout for bind to succeed.
      id = R.id.register_step1;
      LinearLayout registerStep1 = ViewBindings.findChildViewById(rootView, id);
      if (registerStep1 == null) {
        break missingId;
      }

      id = R.id.register_step2;
      LinearLayout registerStep2 = ViewBindings.findChildViewById(rootView, id);
      if (registerStep2 == null) {
        break missingId;
      }

      id = R.id.register_step2_confirm_password;
      EditText registerStep2ConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (registerStep2ConfirmPassword == null) {
        break missingId;
      }

      id = R.id.register_step2_email;
      EditText registerStep2Email = ViewBindings.findChildViewById(rootView, id);
      if (registerStep2Email == null) {
        break missingId;
      }

      id = R.id.register_step2_family_name;
      EditText registerStep2FamilyName = ViewBindings.findChildViewById(rootView, id);
      if (registerStep2FamilyName == null) {
        break missingId;
      }

      id = R.id.register_step2_given_name;
      EditText registerStep2GivenName = ViewBindings.findChildViewById(rootView, id);
      if (registerStep2GivenName == null) {
        break missingId;
      }

      id = R.id.register_step2_password;
      EditText registerStep2Password = ViewBindings.findChildViewById(rootView, id);
      if (registerStep2Password == null) {
        break missingId;
      }

      id = R.id.register_step3;
      LinearLayout registerStep3 = ViewBindings.findChildViewById(rootView, id);
      if (registerStep3 == null) {
        break missingId;
      }

      id = R.id.register_step3_country;
      TextView registerStep3Country = ViewBindings.findChildViewById(rootView, id);
      if (registerStep3Country == null) {
        break missingId;
      }

      id = R.id.register_step3_registration;
      EditText registerStep3Registration = ViewBindings.findChildViewById(rootView, id);
      if (registerStep3Registration == null) {
        break missingId;
      }

      id = R.id.register_step3_state;
      TextView registerStep3State = ViewBindings.findChildViewById(rootView, id);
      if (registerStep3State == null) {
        break missingId;
      }

      id = R.id.register_step4;
      LinearLayout registerStep4 = ViewBindings.findChildViewById(rootView, id);
      if (registerStep4 == null) {
        break missingId;
      }

      id = R.id.register_step4_card_number;
      EditText registerStep4CardNumber = ViewBindings.findChildViewById(rootView, id);
      if (registerStep4CardNumber == null) {
        break missingId;
      }

      id = R.id.register_step4_card_type;
      TextView registerStep4CardType = ViewBindings.findChildViewById(rootView, id);
      if (registerStep4CardType == null) {
        break missingId;
      }

      id = R.id.register_step4_ccv;
      EditText registerStep4Ccv = ViewBindings.findChildViewById(rootView, id);
      if (registerStep4Ccv == null) {
        break missingId;
      }

      id = R.id.register_step4_expiry;
      TextView registerStep4Expiry = ViewBindings.findChildViewById(rootView, id);
      if (registerStep4Expiry == null) {
        break missingId;
      }

      id = R.id.register_step5;
      LinearLayout registerStep5 = ViewBindings.findChildViewById(rootView, id);
      if (registerStep5 == null) {
        break missingId;
      }

      id = R.id.register_toolbar;
      Toolbar registerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (registerToolbar == null) {
        break missingId;
      }

      id = R.id.register_toolbar_title;
      TextView registerToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerToolbarTitle == null) {
        break missingId;
      }

      id = R.id.rego_label;
      TextView regoLabel = ViewBindings.findChildViewById(rootView, id);
      if (regoLabel == null) {
        break missingId;
      }

      id = R.id.rego_row;
      RelativeLayout regoRow = ViewBindings.findChildViewById(rootView, id);
      if (regoRow == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all 36 required views
      // were found.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so it needs no id. The argument order must
      // match the constructor parameters exactly, because many share a type and a swap would still
      // compile.
      return new FragmentRegisterBinding((RelativeLayout) rootView, cardLabel, cardRow, emailLabel,
          parkiLogo, registerActionContinue1, registerActionContinue2, registerActionContinue3,
          registerActionContinue4, registerActionContinue5, registerBack, registerConfirmCard,
          registerConfirmEmail, registerConfirmRego, registerProgress, registerStep1, registerStep2,
          registerStep2ConfirmPassword, registerStep2Email, registerStep2FamilyName,
          registerStep2GivenName, registerStep2Password, registerStep3, registerStep3Country,
          registerStep3Registration, registerStep3State, registerStep4, registerStep4CardNumber,
          registerStep4CardType, registerStep4Ccv, registerStep4Expiry, registerStep5,
          registerToolbar, registerToolbarTitle, regoLabel, regoRow, view2);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name (package, type and entry) so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to recover from a layout missing one of
    // these ids must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
