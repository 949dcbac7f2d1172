/*
 * Open so that another provider can override createRandom; each call returns a new
 * PerThreadRandom.
 */
package base

import app.random.PerThreadRandom
import kotlin.random.Random

/** Hands out the random generator for the platform; by default one java.util.Random per thread. */
internal open class DefaultRandomProvider {

    open fun createRandom(): Random = PerThreadRandom()
}
