package app.lb;

import io.grpc.InternalServiceProviders;
import io.grpc.NameResolverProvider;

/**
 * Subclass of NameResolverProvider with one static flag set at class initialization.
 */
public abstract class GrpcFeatureFlags extends NameResolverProvider {

  // Evaluated once against this class's class loader.
  private static final boolean enabled = InternalServiceProviders.isAndroid(GrpcFeatureFlags.class.getClassLoader());
}
