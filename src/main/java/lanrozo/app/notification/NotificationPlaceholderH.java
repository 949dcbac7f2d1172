/*
 * Declares an empty final class that has no fields, constructors, or methods.
 */
package lanrozo.app.notification;

public final class NotificationPlaceholderH {
}
