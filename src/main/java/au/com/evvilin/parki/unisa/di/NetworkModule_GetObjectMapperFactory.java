package au.com.evvilin.parki.unisa.di;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dependency-free factory; a single lazily created instance is reused for all requests.
 */
@SuppressWarnings("unchecked")
public final class NetworkModule_GetObjectMapperFactory implements Factory<ObjectMapper> {
  @Override
  public ObjectMapper get() {
    return getObjectMapper();
  }

  public static NetworkModule_GetObjectMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObjectMapper getObjectMapper() {
    // get() calls the module every time, so a new ObjectMapper may be returned per call unless the
    // component scopes it.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.getObjectMapper());
  }

  private static final class InstanceHolder {
    private static final NetworkModule_GetObjectMapperFactory INSTANCE = new NetworkModule_GetObjectMapperFactory();
  }
}
