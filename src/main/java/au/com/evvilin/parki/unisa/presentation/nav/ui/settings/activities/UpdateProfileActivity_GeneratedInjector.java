package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities;

/**
 * Entry point the component implements so an UpdateProfileActivity can receive its injected
 * fields.
 */
public interface UpdateProfileActivity_GeneratedInjector {
  void injectUpdateProfileActivity(UpdateProfileActivity updateProfileActivity);
}
