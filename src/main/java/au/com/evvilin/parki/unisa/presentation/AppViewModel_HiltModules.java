package au.com.evvilin.parki.unisa.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule contributes to the key set; if one changes
     * without the other, AppViewModel can no longer be looked up by the Hilt view model factory.
     */
    @Binds
    @IntoMap
    @StringKey("au.com.evvilin.parki.unisa.presentation.AppViewModel")
    public abstract ViewModel binds(AppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the view model's class name to the set of keys Hilt uses to decide which view models it
     * can create.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "au.com.evvilin.parki.unisa.presentation.AppViewModel";
    }
  }
}
