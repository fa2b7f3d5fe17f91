/*
 * Binds the views of the activity_about layout to typed fields, so callers never look them up by
 * id themselves. A caller gets an instance through inflate, which builds the view tree and passes
 * its root to bind, or through bind directly with a tree it already has. bind looks up each
 * required child by resource id in a fixed order. It stops at the first one that is absent and
 * throws with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, which just stores the references. An instance holds nothing beyond those final
 * references and the root returned by getRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import au.com.evvilin.parki.unisa.R;

/**
 * An instance exists only after every required view has been found, so each public field is a
 * non-null reference into the one tree under rootView. Nothing re-reads the layout after
 * construction.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it was given to LinearLayout, so
   * the layout's top view must be one, or bind throws ClassCastException at its end.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar aboutToolbar;

  @NonNull
  public final TextView aboutToolbarTitle;

  /**
   * Most groups come as four fields: a RelativeLayout section, a RelativeLayout icon holder, the
   * ImageView inside it and a TextView title. The contact-us names carry a doubled Icon, matching
   * the ids contact_us_icon_icon and contact_us_icon_title.
   */
  @NonNull
  public final RelativeLayout contactUsIconIcon;

  @NonNull
  public final ImageView contactUsIconIconImage;

  @NonNull
  public final TextView contactUsIconTitle;

  @NonNull
  public final RelativeLayout contactUsSection;

  @NonNull
  public final RelativeLayout disclaimerIcon;

  @NonNull
  public final ImageView disclaimerIconImage;

  @NonNull
  public final RelativeLayout disclaimerSection;

  @NonNull
  public final TextView disclaimerTitle;

  @NonNull
  public final RelativeLayout faqIcon;

  @NonNull
  public final ImageView faqIconImage;

  @NonNull
  public final RelativeLayout faqSection;

  @NonNull
  public final TextView faqTitle;

  @NonNull
  public final RelativeLayout helpIcon;

  @NonNull
  public final ImageView helpIconImage;

  @NonNull
  public final RelativeLayout helpSection;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final ImageView parkiLogo;

  @NonNull
  public final RelativeLayout parkiTourIcon;

  @NonNull
  public final ImageView parkiTourIconImage;

  @NonNull
  public final RelativeLayout parkiTourSection;

  @NonNull
  public final TextView parkiTourTitle;

  @NonNull
  public final RelativeLayout privacyIcon;

  @NonNull
  public final ImageView privacyIconImage;

  @NonNull
  public final RelativeLayout privacySection;

  @NonNull
  public final TextView privacyTitle;

  /**
   * The rate-us group has only a section and a title, with no icon fields of its own.
   */
  @NonNull
  public final RelativeLayout rateUsSection;

  @NonNull
  public final TextView rateUsTitle;

  /**
   * These two follow the icon naming pattern but belong to no named section group; their ids are
   * setting_item_icon and setting_item_icon_image.
   */
  @NonNull
  public final RelativeLayout settingItemIcon;

  @NonNull
  public final ImageView settingItemIconImage;

  @NonNull
  public final RelativeLayout termsIcon;

  @NonNull
  public final ImageView termsIconImage;

  @NonNull
  public final RelativeLayout termsSection;

  @NonNull
  public final TextView termsTitle;

  /**
   * Declared as plain View, so bind accepts an element of any view class under the top_line id.
   */
  @NonNull
  public final View topLine;

  /**
   * Private, so instances come only from bind after every lookup has passed. Arguments are
   * positional and follow the same order as the fields and the lookups in bind. Swapping two
   * arguments of the same type would still compile but bind the wrong views, so adding a view
   * means changing all three places together.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar aboutToolbar,
      @NonNull TextView aboutToolbarTitle, @NonNull RelativeLayout contactUsIconIcon,
      @NonNull ImageView contactUsIconIconImage, @NonNull TextView contactUsIconTitle,
      @NonNull RelativeLayout contactUsSection, @NonNull RelativeLayout disclaimerIcon,
      @NonNull ImageView disclaimerIconImage, @NonNull RelativeLayout disclaimerSection,
      @NonNull TextView disclaimerTitle, @NonNull RelativeLayout faqIcon,
      @NonNull ImageView faqIconImage, @NonNull RelativeLayout faqSection,
      @NonNull TextView faqTitle, @NonNull RelativeLayout helpIcon, @NonNull ImageView helpIconImage,
      @NonNull RelativeLayout helpSection, @NonNull TextView helpTitle,
      @NonNull ImageView parkiLogo, @NonNull RelativeLayout parkiTourIcon,
      @NonNull ImageView parkiTourIconImage, @NonNull RelativeLayout parkiTourSection,
      @NonNull TextView parkiTourTitle, @NonNull RelativeLayout privacyIcon,
      @NonNull ImageView privacyIconImage, @NonNull RelativeLayout privacySection,
      @NonNull TextView privacyTitle, @NonNull RelativeLayout rateUsSection,
      @NonNull TextView rateUsTitle, @NonNull RelativeLayout settingItemIcon,
      @NonNull ImageView settingItemIconImage, @NonNull RelativeLayout termsIcon,
      @NonNull ImageView termsIconImage, @NonNull RelativeLayout termsSection,
      @NonNull TextView termsTitle, @NonNull View topLine) {
    // Plain assignments with no checks; the non-null guarantee comes from bind, not from here.
    this.rootView = rootView;
    this.aboutToolbar = aboutToolbar;
    this.aboutToolbarTitle = aboutToolbarTitle;
    this.contactUsIconIcon = contactUsIconIcon;
    this.contactUsIconIconImage = contactUsIconIconImage;
    this.contactUsIconTitle = contactUsIconTitle;
    this.contactUsSection = contactUsSection;
    this.disclaimerIcon = disclaimerIcon;
    this.disclaimerIconImage = disclaimerIconImage;
    this.disclaimerSection = disclaimerSection;
    this.disclaimerTitle = disclaimerTitle;
    this.faqIcon = faqIcon;
    this.faqIconImage = faqIconImage;
    this.faqSection = faqSection;
    this.faqTitle = faqTitle;
    this.helpIcon = helpIcon;
    this.helpIconImage = helpIconImage;
    this.helpSection = helpSection;
    this.helpTitle = helpTitle;
    this.parkiLogo = parkiLogo;
    this.parkiTourIcon = parkiTourIcon;
    this.parkiTourIconImage = parkiTourIconImage;
    this.parkiTourSection = parkiTourSection;
    this.parkiTourTitle = parkiTourTitle;
    this.privacyIcon = privacyIcon;
    this.privacyIconImage = privacyIconImage;
    this.privacySection = privacySection;
    this.privacyTitle = privacyTitle;
    this.rateUsSection = rateUsSection;
    this.rateUsTitle = rateUsTitle;
    this.settingItemIcon = settingItemIcon;
    this.settingItemIconImage = settingItemIconImage;
    this.termsIcon = termsIcon;
    this.termsIconImage = termsIconImage;
    this.termsSection = termsSection;
    this.termsTitle = termsTitle;
    this.topLine = topLine;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the LinearLayout type without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment. With a null parent during inflation, the root's own
   * layout parameters from the XML are not applied.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a null parent and true,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent then only
    // supplies layout params for the root, and inflate returns the layout's own top view rather
    // than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    // Adding the view by hand afterwards keeps root pointing at the layout's top view whichever
    // way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so if a required view is missing, the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose top view is rootView. Children are searched beneath
   * rootView, and rootView itself is not matched by these lookups.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the throw
    // below, with id still holding the id whose lookup failed. Reaching the return means every
    // view was found.
    missingId: {
      // Setting id before each lookup lets the error name the exact view. For example, if
      // about_toolbar is found but about_toolbar_title is not, id holds about_toolbar_title when
      // the break happens.
      id = R.id.about_toolbar;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. An element with this id but a different class throws ClassCastException here
      // instead of returning null.
      Toolbar aboutToolbar = ViewBindings.findChildViewById(rootView, id);
      // Only absence is checked, and there is no fallback view, so one missing id is enough to
      // fail the whole bind.
      if (aboutToolbar == null) {
        break missingId;
      }

      id = R.id.about_toolbar_title;
      TextView aboutToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutToolbarTitle == null) {
        break missingId;
      }

      id = R.id.contact_us_icon_icon;
      RelativeLayout contactUsIconIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactUsIconIcon == null) {
        break missingId;
      }

      id = R.id.contact_us_icon_icon_image;
      ImageView contactUsIconIconImage = ViewBindings.findChildViewById(rootView, id);
      if (contactUsIconIconImage == null) {
        break missingId;
      }

      id = R.id.contact_us_icon_title;
      TextView contactUsIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactUsIconTitle == null) {
        break missingId;
      }

      id = R.id.contact_us_section;
      RelativeLayout contactUsSection = ViewBindings.findChildViewById(rootView, id);
      if (contactUsSection == null) {
        break missingId;
      }

      id = R.id.disclaimer_icon;
      RelativeLayout disclaimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerIcon == null) {
        break missingId;
      }

      id = R.id.disclaimer_icon_image;
      ImageView disclaimerIconImage = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerIconImage == null) {
        break missingId;
      }

      id = R.id.disclaimer_section;
      RelativeLayout disclaimerSection = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerSection == null) {
        break missingId;
      }

      id = R.id.disclaimer_title;
      TextView disclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerTitle == null) {
        break missingId;
      }

      id = R.id.faq_icon;
      RelativeLayout faqIcon = ViewBindings.findChildViewById(rootView, id);
      if (faqIcon == null) {
        break missingId;
      }

      id = R.id.faq_icon_image;
      ImageView faqIconImage = ViewBindings.findChildViewById(rootView, id);
      if (faqIconImage == null) {
        break missingId;
      }

      id = R.id.faq_section;
      RelativeLayout faqSection = ViewBindings.findChildViewById(rootView, id);
      if (faqSection == null) {
        break missingId;
      }

      id = R.id.faq_title;
      TextView faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      id = R.id.help_icon;
      RelativeLayout helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.help_icon_image;
      ImageView helpIconImage = ViewBindings.findChildViewById(rootView, id);
      if (helpIconImage == null) {
        break missingId;
      }

      id = R.id.help_section;
      RelativeLayout helpSection = ViewBindings.findChildViewById(rootView, id);
      if (helpSection == null) {
        break missingId;
      }

      id = R.id.help_title;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      // The lookups run in constructor-parameter order. When several ids are absent, only the
      // first one in this order is reported.
      id = R.id.parki_logo;
      ImageView parkiLogo = ViewBindings.findChildViewById(rootView, id);
      if (parkiLogo == null) {
        break missingId;
      }

      id = R.id.parki_tour_icon;
      RelativeLayout parkiTourIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkiTourIcon == null) {
        break missingId;
      }

      id = R.id.parki_tour_icon_image;
      ImageView parkiTourIconImage = ViewBindings.findChildViewById(rootView, id);
      if (parkiTourIconImage == null) {
        break missingId;
      }

      id = R.id.parki_tour_section;
      RelativeLayout parkiTourSection = ViewBindings.findChildViewById(rootView, id);
      if (parkiTourSection == null) {
        break missingId;
      }

      id = R.id.parki_tour_title;
      TextView parkiTourTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkiTourTitle == null) {
        break missingId;
      }

      id = R.id.privacy_icon;
      RelativeLayout privacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyIcon == null) {
        break missingId;
      }

      id = R.id.privacy_icon_image;
      ImageView privacyIconImage = ViewBindings.findChildViewById(rootView, id);
      if (privacyIconImage == null) {
        break missingId;
      }

      id = R.id.privacy_section;
      RelativeLayout privacySection = ViewBindings.findChildViewById(rootView, id);
      if (privacySection == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = R.id.rate_us_section;
      RelativeLayout rateUsSection = ViewBindings.findChildViewById(rootView, id);
      if (rateUsSection == null) {
        break missingId;
      }

      id = R.id.rate_us_title;
      TextView rateUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rateUsTitle == null) {
        break missingId;
      }

      id = R.id.setting_item_icon;
      RelativeLayout settingItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingItemIcon == null) {
        break missingId;
      }

      id = R.id.setting_item_icon_image;
      ImageView settingItemIconImage = ViewBindings.findChildViewById(rootView, id);
      if (settingItemIconImage == null) {
        break missingId;
      }

      id = R.id.terms_icon;
      RelativeLayout termsIcon = ViewBindings.findChildViewById(rootView, id);
      if (termsIcon == null) {
        break missingId;
      }

      id = R.id.terms_icon_image;
      ImageView termsIconImage = ViewBindings.findChildViewById(rootView, id);
      if (termsIconImage == null) {
        break missingId;
      }

      id = R.id.terms_section;
      RelativeLayout termsSection = ViewBindings.findChildViewById(rootView, id);
      if (termsSection == null) {
        break missingId;
      }

      id = R.id.terms_title;
      TextView termsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      // Last lookup, and the only required view here declared as plain View.
      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups pass. A wrong root type therefore
      // shows up as ClassCastException, not as the missing-view message.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutToolbar, aboutToolbarTitle,
          contactUsIconIcon, contactUsIconIconImage, contactUsIconTitle, contactUsSection,
          disclaimerIcon, disclaimerIconImage, disclaimerSection, disclaimerTitle, faqIcon,
          faqIconImage, faqSection, faqTitle, helpIcon, helpIconImage, helpSection, helpTitle,
          parkiLogo, parkiTourIcon, parkiTourIconImage, parkiTourSection, parkiTourTitle,
          privacyIcon, privacyIconImage, privacySection, privacyTitle, rateUsSection, rateUsTitle,
          settingItemIcon, settingItemIconImage, termsIcon, termsIconImage, termsSection,
          termsTitle, topLine);
    }
    // getResourceName gives the full name in package:type/entry form. For example, it ends in
    // id/faq_title when the faq_title lookup failed, which reads better in a crash log than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced. A layout
    // edited to drop or rename any of these ids fails here at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
