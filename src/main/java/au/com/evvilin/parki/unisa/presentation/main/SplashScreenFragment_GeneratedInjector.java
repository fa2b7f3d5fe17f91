package au.com.evvilin.parki.unisa.presentation.main;

/**
 * Hilt's component implements this so SplashScreenFragment receives its injected members.
 */
public interface SplashScreenFragment_GeneratedInjector {
  void injectSplashScreenFragment(SplashScreenFragment splashScreenFragment);
}
