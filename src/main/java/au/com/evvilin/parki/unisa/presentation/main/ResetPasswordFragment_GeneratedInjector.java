package au.com.evvilin.parki.unisa.presentation.main;

/**
 * Hilt's component implements this so ResetPasswordFragment receives its injected members.
 */
public interface ResetPasswordFragment_GeneratedInjector {
  void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);
}
