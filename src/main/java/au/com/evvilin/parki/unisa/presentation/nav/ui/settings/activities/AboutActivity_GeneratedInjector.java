package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities;

/**
 * Entry point the component implements so an AboutActivity can receive its injected fields.
 */
public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
