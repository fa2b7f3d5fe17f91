package au.com.evvilin.parki.unisa.presentation.main;

/**
 * Hilt's component implements this so RegisterFragment receives its injected members.
 */
public interface RegisterFragment_GeneratedInjector {
  void injectRegisterFragment(RegisterFragment registerFragment);
}
