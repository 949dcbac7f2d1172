package app.lb;

import io.grpc.a_2;
import io.grpc.g_2;

/**
 * Subclass of g_2 with one static flag set at class initialization.
 */
public final class GrpcFeatureFlags extends g_2 {

  // Evaluated once against this class's class loader.
  private static final boolean enabled = a_2.a(GrpcFeatureFlags.class.getClassLoader());
}
