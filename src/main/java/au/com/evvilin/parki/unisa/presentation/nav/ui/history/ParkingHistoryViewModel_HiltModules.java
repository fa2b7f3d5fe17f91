package au.com.evvilin.parki.unisa.presentation.nav.ui.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Pairs two modules that must agree on the same fully qualified class name string.
 */
public final class ParkingHistoryViewModel_HiltModules {
  private ParkingHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the set of known view model keys used by the Hilt view model factory.
     */
    @Provides
    @IntoSet
    @SuppressWarnings("unchecked")
    public static String provide() {
      return "au.com.evvilin.parki.unisa.presentation.nav.ui.history.ParkingHistoryViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string in KeyModule exactly, or the view model cannot be looked
     * up.
     */
    @Binds
    @IntoMap
    @StringKey("au.com.evvilin.parki.unisa.presentation.nav.ui.history.ParkingHistoryViewModel")
    public abstract ViewModel binds(ParkingHistoryViewModel vm);
  }
}
