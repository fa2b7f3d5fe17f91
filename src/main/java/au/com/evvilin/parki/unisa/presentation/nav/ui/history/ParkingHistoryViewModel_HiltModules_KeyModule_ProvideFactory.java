package au.com.evvilin.parki.unisa.presentation.nav.ui.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ParkingHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Returns one shared instance, since the factory has no state.
  public static ParkingHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Fails fast with a descriptive error if the module method ever returns null.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ParkingHistoryViewModel_HiltModules.KeyModule.provide());
  }

  // Holder class gives lazy, thread-safe creation of the singleton on first use.
  private static final class InstanceHolder {
    private static final ParkingHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ParkingHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
