/*
 * A JUnit run listener that loads org.conscrypt.Platform by name when the run starts, before any
 * test, so that class's static initialization runs first.
 */
package testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Lets conscrypt read the SDK level before any test outside Robolectric touches android.os.Build on
 * the plain class path (kotlin.random does), which would leave that class broken for Robolectric.
 */
public class ConscryptFirst extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        Class.forName("org.conscrypt.Platform");
    }
}
