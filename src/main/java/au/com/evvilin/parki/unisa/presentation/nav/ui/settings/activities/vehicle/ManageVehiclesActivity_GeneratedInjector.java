package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.vehicle;

/**
 * Entry point the component implements so a ManageVehiclesActivity can receive its injected
 * fields.
 */
public interface ManageVehiclesActivity_GeneratedInjector {
  void injectManageVehiclesActivity(ManageVehiclesActivity manageVehiclesActivity);
}
