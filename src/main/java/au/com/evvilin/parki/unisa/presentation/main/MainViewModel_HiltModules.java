package au.com.evvilin.parki.unisa.presentation.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string KeyModule provides; a mismatch means Hilt cannot resolve
     * MainViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("au.com.evvilin.parki.unisa.presentation.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers MainViewModel's name in the set of keys Hilt is allowed to create.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "au.com.evvilin.parki.unisa.presentation.main.MainViewModel";
    }
  }
}
