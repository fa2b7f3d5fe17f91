package au.com.evvilin.parki.unisa.presentation.nav.ui.history;

/**
 * Entry point the Hilt component implements so the fragment can have its fields filled in after
 * the platform creates it.
 */
public interface ParkingHistoryFragment_GeneratedInjector {
  /**
   * Injects the injectable arguments of
   * <code>au.com.evvilin.parki.unisa.presentation.nav.ui.history.ParkingHistoryFragment</code>.
   */
  void injectParkingHistoryFragment(ParkingHistoryFragment parkingHistoryFragment);
}
