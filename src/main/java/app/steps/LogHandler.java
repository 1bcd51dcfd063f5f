package app.steps;

import events.LogEvent;

/** A sink for ML Kit log events. */
public interface LogHandler {
    /**
     * Each LogEvent is handed over in its own call; implementations decide where it goes.
     */
    void log(LogEvent event);
}
