/*
 * A Scroller that ignores any requested scroll duration and always animates for its own duration
 * field, which is 600 ms unless setDuration changes it.
 */
package lanrozo.app.util;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {

    private int duration = 600;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    /**
     * Affects only scrolls started after this call.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * The caller's duration argument is discarded. A call asking for 250 ms still runs for
     * this.duration.
     */
    @Override public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
