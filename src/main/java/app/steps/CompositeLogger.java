/*
 * Forwards each log event, in insertion order, to every handler in a list that the constructor
 * fills from the logging options.
 */
package app.steps;

import android.content.Context;

import events.LogEvent;

import java.util.ArrayList;

/** Compound logger that forwards the logs to multiple loggers. */
public final class CompositeLogger implements LogHandler {
  public final ArrayList<LogHandler> handlers = new ArrayList<>();

  public CompositeLogger(Context context, LoggingOptions loggingOptions) {
    // When Firelog is disabled no handler is added, so log() has nothing to forward to.
    if (loggingOptions.isEnableFirelog()) {
      handlers.add(new LoggingHandler(context, loggingOptions));
    }
  }

  @Override
  public final void log(LogEvent event) {
    for (LogHandler handler : handlers) {
      handler.log(event);
    }
  }
}
