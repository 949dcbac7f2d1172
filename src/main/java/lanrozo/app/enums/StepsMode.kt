/*
 * Step modes, each exposing a step index list recomputed on every read.
 */
package lanrozo.app.enums

import lanrozo.app.util.RemoteConfigParam

enum class StepsMode(val value: String) {
    SETTINGS("SETTINGS"), MAIN("MAIN");

    val stepsArray: List<Int>
        get() = when (this) {
            SETTINGS -> listOf()
            // Indices over the remote config's steps: three steps give [0, 1, 2].
            MAIN -> RemoteConfigParam.StepsInfoParam.readValue().let { stepsData ->
                (0 until stepsData.steps.size).toList()
            }
        }
}
