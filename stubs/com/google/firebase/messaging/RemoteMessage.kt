// Stand-in for Firebase Cloud Messaging (needs Google's servers): a received push.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {

    class Notification(val title: String?, val body: String?, val channelId: String?)
}
