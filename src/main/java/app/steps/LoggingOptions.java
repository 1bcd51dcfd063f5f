package app.steps;

/** Options to control logging behaviour. */
public abstract class LoggingOptions {

    /** Returns the name to identify the library. */
    public abstract String getLibraryName();

    /** Returns true if Firelog logging is enabled. */
    public abstract boolean isEnableFirelog();

    /** Returns the Firelog event type. */
    public abstract int getFirelogEventType();
}
