package au.com.evvilin.parki.unisa.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import timber.log.Timber;

/**
 * Has no dependencies, so one shared stateless instance serves every caller.
 */
@SuppressWarnings("unchecked")
public final class AppModule_ProvidesTimberTreeFactory implements Factory<Timber.Tree> {
  @Override
  public Timber.Tree get() {
    return providesTimberTree();
  }

  public static AppModule_ProvidesTimberTreeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Timber.Tree providesTimberTree() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesTimberTree());
  }

  /**
   * Holder class so the singleton is created lazily and thread-safely on first use.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvidesTimberTreeFactory INSTANCE = new AppModule_ProvidesTimberTreeFactory();
  }
}
