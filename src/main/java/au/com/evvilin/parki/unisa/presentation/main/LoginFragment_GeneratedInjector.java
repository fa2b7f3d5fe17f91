package au.com.evvilin.parki.unisa.presentation.main;

/**
 * Hilt's component implements this so LoginFragment receives its injected members.
 */
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
