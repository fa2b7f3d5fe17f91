/*
 * Supplies AppPrefs to Dagger. get reads a Context from the provider and builds a new AppPrefs on
 * every call, while newInstance builds one from a Context given directly.
 */
package au.com.evvilin.parki.unisa.datasource.preference;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppPrefs_Factory implements Factory<AppPrefs> {
  /**
   * Read on each get call, not when the factory is constructed.
   */
  private final Provider<Context> contextProvider;

  public AppPrefs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPrefs get() {
    return newInstance(contextProvider.get());
  }

  public static AppPrefs_Factory create(Provider<Context> contextProvider) {
    return new AppPrefs_Factory(contextProvider);
  }

  public static AppPrefs newInstance(Context context) {
    return new AppPrefs(context);
  }
}
