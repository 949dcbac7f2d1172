/*
 * Stores a Long target ID at construction. When run, it passes that ID with a null second argument
 * to DimensionUtils.notifyTarget.
 */
package lanrozo.app.util;

import tasks.Task;

public final class LongArgRunnable implements Runnable {
    public LongArgRunnable(final Long targetId, Task task) {
        this.targetId = targetId;
    }

    @Override
    public final void run() {
        DimensionUtils.notifyTarget(targetId, null);
    }

    public final Long targetId;
}
