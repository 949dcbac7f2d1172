/*
 * Holds an update overlay that RemoteConfig.getUpdateInfo decodes from JSON. isConsistent requires
 * a matching or null version, a message, a key, a fileName, and a requiredCount between -1 and 20.
 * A passing check records the key through DimensionUtils.markUpdateShown, so calling isConsistent
 * changes stored state.
 */
package lanrozo.app.models;

import android.text.TextUtils;

import androidx.annotation.Keep;

import lanrozo.app.util.DimensionUtils;

@Keep
public class UpdateInfoOverlay {
    public String appVersion;
    public String backgroundColor;
    public Boolean html = false;
    /**
     * The default differs from the home overlay, whose isClosable is true.
     */
    public Boolean isClosable = false;
    public String fileName;
    public String key;
    public String message;
    public Integer requiredCount = 1;
    public String url;

    public boolean isConsistent() {
        if (appVersion != null && !"1.2.8".equals(appVersion)) return false;
        if (TextUtils.isEmpty(message)) return false;
        if (TextUtils.isEmpty(key)) return false;
        if (TextUtils.isEmpty(fileName)) return false;
        // A value of -1 skips the shown-count limit entirely. A value of 0 passes this range check
        // but then fails whenever the stored count is 0 or more.
        if (requiredCount < -1 || requiredCount > 20) return false;
        if (requiredCount != -1) {
            int alreadyShown = DimensionUtils.getShownCount(key);
            if (alreadyShown >= requiredCount) {
                return false;
            }
        }
        // The key is recorded on every passing call, including the unlimited -1 case.
        DimensionUtils.markUpdateShown(key);
        return true;
    }
}
