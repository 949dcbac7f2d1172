/*
 * Remote configuration status: NONE, REMOTE_FAILED or REMOTE_ACCEPTED, with no attached data.
 */
package lanrozo.app.enums

enum class RemoteConfigStatus{
    NONE, REMOTE_FAILED, REMOTE_ACCEPTED
}
