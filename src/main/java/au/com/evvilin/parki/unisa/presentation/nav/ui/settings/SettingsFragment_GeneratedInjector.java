package au.com.evvilin.parki.unisa.presentation.nav.ui.settings;

/**
 * Entry point the Hilt component implements to fill this fragment's injected fields.
 */
public interface SettingsFragment_GeneratedInjector {
  /**
   * Injects the injectable arguments of
   * <code>au.com.evvilin.parki.unisa.presentation.nav.ui.settings.SettingsFragment</code>.
   */
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
