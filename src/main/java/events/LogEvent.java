package events;

/** One ML Kit log event, handed to the loggers. */
public final class LogEvent {
}
