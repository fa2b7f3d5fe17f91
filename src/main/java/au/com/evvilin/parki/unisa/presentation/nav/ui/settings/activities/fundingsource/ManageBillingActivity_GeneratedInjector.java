package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.fundingsource;

/**
 * Entry point the component implements so a ManageBillingActivity can receive its injected fields.
 */
public interface ManageBillingActivity_GeneratedInjector {
  void injectManageBillingActivity(ManageBillingActivity manageBillingActivity);
}
