/*
 * Checks how the pick-first balancer from PickFirstLoadBalancerProvider reacts to a name
 * resolution error. It gets a helper that only records the connectivity states passed to
 * updateBalancingState, and the test asserts the exact list of states.
 */
package app.lb

import io.grpc.ConnectivityState
import io.grpc.EquivalentAddressGroup
import io.grpc.LoadBalancer
import io.grpc.ManagedChannel
import io.grpc.Status
import org.junit.Assert.assertEquals
import org.junit.Test

class PickFirstLoadBalancerProviderTest {

    @Test
    fun balancerReportsAResolutionErrorAsTransientFailure() {
        // Every balancing state update is appended in order, so the assertion sees duplicates and
        // any extra states as well.
        val states = mutableListOf<ConnectivityState>()
        val helper = object : LoadBalancer.Helper() {
            // The balancer should never ask for an out-of-band channel here, so this throws if it
            // does.
            override fun createOobChannel(eag: EquivalentAddressGroup, authority: String): ManagedChannel =
                throw UnsupportedOperationException()
            override fun updateBalancingState(newState: ConnectivityState, newPicker: LoadBalancer.SubchannelPicker) {
                states += newState
            }
            override fun getAuthority() = "example.test"
        }
        // An UNAVAILABLE resolution error with no addresses ever resolved must produce exactly one
        // TRANSIENT_FAILURE update and nothing else.
        PickFirstLoadBalancerProvider().newLoadBalancer(helper).handleNameResolutionError(Status.UNAVAILABLE)
        assertEquals(listOf(ConnectivityState.TRANSIENT_FAILURE), states)
    }
}
