package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.fundingsource;

/**
 * Entry point the component implements so a ReplaceCreditCardActivity can receive its injected
 * fields.
 */
public interface ReplaceCreditCardActivity_GeneratedInjector {
  void injectReplaceCreditCardActivity(ReplaceCreditCardActivity replaceCreditCardActivity);
}
