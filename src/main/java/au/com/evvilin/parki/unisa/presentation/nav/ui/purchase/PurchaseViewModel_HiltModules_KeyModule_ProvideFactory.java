package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Stateless factory, so one instance is shared by all callers.
  public static PurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Throws with a clear message if the provided key is null.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PurchaseViewModel_HiltModules.KeyModule.provide());
  }

  // Lazily creates the singleton, thread-safe through class initialization.
  private static final class InstanceHolder {
    private static final PurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
