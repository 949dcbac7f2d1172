/*
 * Registers the app's notification channels on Android 8.0 (API 26) and later. It does this only
 * while the DimensionUtils channels-created flag is unset, and sets the flag after all channels
 * are created. On Android 13 and later it first asks the activity for the notification permission.
 * Each entry in CHANNEL_SPECS holds resource IDs, and buildChannel turns an entry into a
 * configured NotificationChannel using App.instance strings.
 */
package lanrozo.app.notification;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;

import compat.NotificationChannelFactory;

import hashtagmanager.app.R;

import lanrozo.app.App;
import lanrozo.app.activities.BaseActivity;
import lanrozo.app.util.DimensionUtils;

public class NotificationChannels {
    /**
     * There are three channels: general at LOW importance with no lights, message at DEFAULT
     * importance with lights, and interaction at HIGH importance with lights. Each channel ID
     * comes from a string resource, so changing that resource value registers a new channel.
     */
    private static final ChannelSpec[] CHANNEL_SPECS = new ChannelSpec[]{
            new ChannelSpec(R.string.not_channel_general_id,
                    R.string.not_channel_general_name,
                    R.string.not_channel_general_description,
                    NotificationManager.IMPORTANCE_LOW, false),
            new ChannelSpec(R.string.not_channel_message_id,
                    R.string.not_channel_message_name,
                    R.string.not_channel_message_description,
                    NotificationManager.IMPORTANCE_DEFAULT, true),
            new ChannelSpec(R.string.not_channel_interaction_id,
                    R.string.not_channel_interaction_name,
                    R.string.not_channel_interaction_description,
                    NotificationManager.IMPORTANCE_HIGH, true)
    };

    public static void createChannels(BaseActivity activity) {
        // NotificationChannel and createNotificationChannel exist only from API 26. On older
        // devices this method does nothing and leaves the flag unset.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !DimensionUtils.isChannelsCreated()) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The permission is requested with request code 114. This method does not check
                // the result and goes straight on to create the channels.
                activity.requestPermission(Manifest.permission.POST_NOTIFICATIONS, 114);
            }
            for (ChannelSpec spec : CHANNEL_SPECS) {
                NotificationManager notificationManager =
                        App.instance.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(spec.buildChannel());
            }
            // The flag is set only after the loop. If creating a channel throws, the flag stays
            // unset and a later call tries all channels again.
            DimensionUtils.markChannelsCreated();
        }
    }

    /**
     * Keeps resource IDs rather than strings, so names and descriptions are resolved when
     * buildChannel runs.
     */
    private static class ChannelSpec {
        int idRes;
        int nameRes;
        int descriptionRes;
        int importance;
        boolean lightsEnabled;

        public ChannelSpec(int idRes, int nameRes,
                           int descriptionRes, int importance, boolean lightsEnabled) {
            this.idRes = idRes;
            this.nameRes = nameRes;
            this.descriptionRes = descriptionRes;
            this.importance = importance;
            this.lightsEnabled = lightsEnabled;
        }

        public NotificationChannel buildChannel() {
            String name = App.instance.getString(nameRes);
            String description = App.instance.getString(descriptionRes);
            NotificationInitializer.ensureInitialized();
            NotificationChannel channel = NotificationChannelFactory.createChannel(
                    App.instance.getString(idRes), name, importance);
            channel.setDescription(description);
            // Importance below DEFAULT removes the sound. With the current specs, only the general
            // channel (LOW) becomes silent.
            if (importance < NotificationManager.IMPORTANCE_DEFAULT) {
                channel.setSound(null, null);
            }
            if (lightsEnabled) {
                channel.enableLights(true);
                channel.setLightColor(Color.BLUE);
            }
            // Only the message and interaction channels, which are DEFAULT and HIGH, get vibration
            // enabled.
            if (importance >= NotificationManager.IMPORTANCE_DEFAULT) {
                channel.enableVibration(true);
            }
            return channel;
        }
    }
}
