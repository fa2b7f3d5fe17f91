package au.com.evvilin.parki.unisa.presentation.nav.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * The two modules below must share the exact same class name string.
 */
public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the class name to the set of view model keys used by Hilt.
     */
    @Provides
    @IntoSet
    @SuppressWarnings("unchecked")
    public static String provide() {
      return "au.com.evvilin.parki.unisa.presentation.nav.ui.settings.SettingsViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Key must be identical to the KeyModule string or the view model won't be found.
     */
    @Binds
    @IntoMap
    @StringKey("au.com.evvilin.parki.unisa.presentation.nav.ui.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }
}
