package au.com.evvilin.parki.unisa.presentation;

/**
 * Hilt's component implements this interface so AppActivity receives its injected members.
 */
public interface AppActivity_GeneratedInjector {
  void injectAppActivity(AppActivity appActivity);
}
