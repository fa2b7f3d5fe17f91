package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.vehicle;

/**
 * Entry point the component implements so an AddVehicleActivity can receive its injected fields.
 */
public interface AddVehicleActivity_GeneratedInjector {
  void injectAddVehicleActivity(AddVehicleActivity addVehicleActivity);
}
