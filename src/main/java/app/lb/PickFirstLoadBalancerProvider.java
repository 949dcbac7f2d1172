/*
 * Exposes the "pick_first" policy to gRPC as always available at priority 5, and builds each
 * balancer by delegating to gRPC's internal pick-first provider.
 */
package app.lb;

import com.google.common.base.Strings;

import io.grpc.LoadBalancer;
import io.grpc.LoadBalancerProvider;

/**
 * The provider for the "pick_first" balancing policy.
 */
public final class PickFirstLoadBalancerProvider extends LoadBalancerProvider {

  /**
   * True only when the environment variable is set and non-empty; it is read once at class
   * initialization.
   */
  static boolean lbConfigEnabled = !Strings.isNullOrEmpty(System.getenv("GRPC_EXPERIMENTAL_PICKFIRST_LB_CONFIG"));

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public int getPriority() {
    return 5;
  }

  @Override
  public String getPolicyName() {
    return "pick_first";
  }

  /** The balancer is grpc's own pick-first balancer. */
  @Override
  public LoadBalancer newLoadBalancer(LoadBalancer.Helper helper) {
    return new io.grpc.internal.PickFirstLoadBalancerProvider().newLoadBalancer(helper);
  }

}
