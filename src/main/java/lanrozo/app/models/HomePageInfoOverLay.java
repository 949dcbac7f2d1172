/*
 * Holds a home-page overlay that RemoteConfig.getHomeInfo decodes from JSON, and decides in
 * isConsistent whether it may be shown. The overlay passes only if appVersion is null or "1.2.8",
 * message and key are non-empty, and requiredCount is 1 to 10. It also needs a stored shown count
 * for key below requiredCount: a count of 3 with a stored count of 2 passes, and a stored count of
 * 3 fails.
 */
package lanrozo.app.models;

import android.text.TextUtils;

import androidx.annotation.Keep;

import lanrozo.app.util.DimensionUtils;

@Keep
public class HomePageInfoOverLay {
    public String appVersion;
    public String backgroundColor;
    public Boolean html = false;
    public Boolean isClosable = true;
    public String key;
    public String message;
    public Integer requiredCount = 1;
    public String url;

    public boolean isConsistent() {
        if (appVersion != null && !"1.2.8".equals(appVersion)) return false;
        if (TextUtils.isEmpty(message)) return false;
        if (TextUtils.isEmpty(key)) return false;
        if (requiredCount <= 0 || requiredCount > 10) return false;
        int alreadyShown = DimensionUtils.getShownCount(key);
        return alreadyShown < requiredCount;
    }
}
