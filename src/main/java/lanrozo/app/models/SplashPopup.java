/*
 * Holds a splash popup that RemoteConfig.getSplashPopup decodes from JSON; isConsistent checks
 * which fields are required for its type. The version must be null or "1.2.8", and message and
 * positiveButton must be set. PLAY_STORE and OPEN_URL popups also need their target and both
 * negative fields.
 */
package lanrozo.app.models;

import android.text.TextUtils;

import androidx.annotation.Keep;

import lanrozo.app.util.DimensionUtils;

@Keep
public class SplashPopup {

    /**
     * Of these constants, only ONE_TIME, PLAY_STORE, OPEN_URL and OPTIONAL_UPDATE are compared
     * against type in this class.
     */
    public final static String APP_CLOSED = "APP_CLOSED";
    public final static String FORCE_UPDATE = "FORCE_UPDATE";
    public final static String INFORMATION = "INFORMATION";
    public final static String NEGATIVE_CLOSE = "NEGATIVE_CLOSE";
    public final static String NEGATIVE_CONTINUE = "NEGATIVE_CONTINUE";
    public final static String ONE_TIME = "ONE_TIME";
    public final static String OPEN_URL = "OPEN_URL";
    public final static String OPTIONAL_UPDATE = "OPTIONAL_UPDATE";
    public final static String PLAY_STORE = "PLAY_STORE";
    public String appVersion;
    public String key, message, negativeAction, negativeButton, playStorePackage, positiveButton, type, url;

    /**
     * Not a pure check: when a ONE_TIME popup passes, the method also marks its key as shown, so a
     * second call for the same key returns false.
     */
    public boolean isConsistent() {
        if (appVersion != null && !"1.2.8".equals(appVersion)) return false;
        if (TextUtils.isEmpty(message)) return false;
        if (TextUtils.isEmpty(positiveButton)) return false;
        if (ONE_TIME.equals(type) && TextUtils.isEmpty(key)) return false;
        if (PLAY_STORE.equals(type) && TextUtils.isEmpty(playStorePackage)) return false;
        if (OPEN_URL.equals(type) && TextUtils.isEmpty(url)) return false;

        // PLAY_STORE and OPEN_URL need both negativeAction and negativeButton, while
        // OPTIONAL_UPDATE needs only negativeButton. An OPTIONAL_UPDATE popup with a
        // negativeButton and no negativeAction therefore passes.
        if (PLAY_STORE.equals(type) && TextUtils.isEmpty(negativeAction)) return false;
        if (OPEN_URL.equals(type) && TextUtils.isEmpty(negativeAction)) return false;
        if (PLAY_STORE.equals(type) && TextUtils.isEmpty(negativeButton)) return false;
        if (OPEN_URL.equals(type) && TextUtils.isEmpty(negativeButton)) return false;
        if (OPTIONAL_UPDATE.equals(type) && TextUtils.isEmpty(negativeButton)) return false;
        if (ONE_TIME.equals(type)) {
            if (DimensionUtils.isOneTimeShown(key)) {
                return false;
            }
            // The key is marked only after every other check has passed, so an incomplete ONE_TIME
            // popup does not use up its single showing.
            DimensionUtils.markOneTimeShown(key);
        }
        return true;
    }
}
