/*
 * Builds one parenthesised description of the device and caches it in the static field phone;
 * toString returns it. The string lists the OS release and SDK level, screen density, height by
 * width in pixels, model, manufacturer, brand, the literal "pplus", and the default locale. For
 * example, it reads "(13/33; 440dpi; 2340x1080; ...; pplus; en_US)".
 */
package lanrozo.app.util;

import android.content.Context;
import android.os.Build;

import lanrozo.app.App;

import java.io.Serializable;
import java.util.Locale;

public class DeviceFeature implements Serializable {

    public static DeviceFeature phone;

    private static final long serialVersionUID = -2420046887848481077L;

    private String feature;

    private DeviceFeature(Context context)
    {
        // All values are read once when the object is constructed. After getInstance caches the
        // object, later locale or screen changes do not appear in the string.
        feature ="("
                + Build.VERSION.RELEASE + "/"
                + Build.VERSION.SDK_INT + "; "
                + context.getResources().getDisplayMetrics().densityDpi + "dpi; "
                + context.getResources().getDisplayMetrics().heightPixels + "x"
                + context.getResources().getDisplayMetrics().widthPixels +"; "
                + Build.MODEL + "; "
                + Build.MANUFACTURER + "; "
                + Build.BRAND + "; "
                + "pplus; "
                + Locale.getDefault().toString();

        feature += ")";
    }

    public static DeviceFeature getInstance()
    {
        if (DeviceFeature.phone != null)
        {
            return DeviceFeature.phone;
        }

        DeviceFeature.phone = new DeviceFeature(App.instance);

        return DeviceFeature.phone;
    }

    @Override
    public String toString() {
        return feature;
    }
}
