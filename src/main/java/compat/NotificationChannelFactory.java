/*
 * Passes id, name and importance straight to the NotificationChannel constructor and returns the
 * new channel.
 */
package compat;

import android.app.NotificationChannel;

/**
 * Builds notification channels (API 26+).
 */
public final class NotificationChannelFactory {

    public static NotificationChannel createChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
