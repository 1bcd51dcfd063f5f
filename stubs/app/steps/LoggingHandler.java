// Stand-in for ML Kit's Firelog logger (the Firelog transport is a Google service): records the events it is given.
package app.steps;

import android.content.Context;

import events.LogEvent;

import java.util.ArrayList;
import java.util.List;

public final class LoggingHandler implements LogHandler {
    public final LoggingOptions options;
    public final List<LogEvent> events = new ArrayList<>();

    public LoggingHandler(Context context, LoggingOptions options) {
        this.options = options;
    }

    @Override
    public void log(LogEvent event) {
        events.add(event);
    }
}
