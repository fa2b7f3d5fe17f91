package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Both nested modules depend on the same class name string staying identical.
 */
public final class PurchaseViewModel_HiltModules {
  private PurchaseViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers this view model's class name in the key set Hilt reads.
     */
    @Provides
    @IntoSet
    @SuppressWarnings("unchecked")
    public static String provide() {
      return "au.com.evvilin.parki.unisa.presentation.nav.ui.purchase.PurchaseViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the KeyModule string character for character, or lookup fails.
     */
    @Binds
    @IntoMap
    @StringKey("au.com.evvilin.parki.unisa.presentation.nav.ui.purchase.PurchaseViewModel")
    public abstract ViewModel binds(PurchaseViewModel vm);
  }
}
