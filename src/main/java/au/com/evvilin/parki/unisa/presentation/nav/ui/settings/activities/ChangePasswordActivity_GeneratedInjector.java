package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities;

/**
 * Entry point the component implements so a ChangePasswordActivity can receive its injected
 * fields.
 */
public interface ChangePasswordActivity_GeneratedInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
