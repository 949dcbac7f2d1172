package app.fetch;

/** Set on a ResultSource to be told about its results. */
public interface Listener {
}
