/*
 * Exposes a static ensureInitialized method whose body is empty, so calling it has no effect.
 */
package lanrozo.app.notification;

public final class NotificationInitializer {

    public static void ensureInitialized() {
    }
}
