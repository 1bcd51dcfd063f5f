/*
 * Gathers latency samples in microseconds under a tag and logs count, min, max and average every
 * 50 samples. Samples arrive through addSample, through recordSince with a start time, or through
 * start() then close(), which records the span between them. Statistics reset after each 500
 * samples and whenever a second or more passes between samples.
 */
package app.steps;

import android.os.SystemClock;
import android.util.Log;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;

/**
 * {@link Closeable} timer that collects latency samples and periodically logs their statistics.
 *
 * <p>The recorded values are in microseconds.
 */
public class LatencyTimer implements Closeable {
  public static final HashMap instances = new HashMap<>();

  public final String tag;
  public long startMicros;
  public int sampleCount;
  /**
   * Starts at the int extremes so the first sample replaces both min and max.
   */
  public long minMicros = Integer.MAX_VALUE;
  public long maxMicros = Integer.MIN_VALUE;
  public double totalMicros;
  public long lastSampleMicros;

  public LatencyTimer(String tag) {
    this.tag = tag;
  }


  /**
   * Record a latency value for the current time.
   *
   * @param micros Latency in microseconds.
   */
  public void addSample(long micros) {
    long current = SystemClock.elapsedRealtimeNanos() / 1000;
    // A gap of at least 1,000,000 µs discards old statistics; skipped on the first sample, when
    // lastSampleMicros is still 0.
    if (lastSampleMicros != 0 && (current - lastSampleMicros) >= 1000000) {
      reset();
    }
    lastSampleMicros = current;

    sampleCount++;
    totalMicros += micros;
    minMicros = Math.min(minMicros, micros);
    maxMicros = Math.max(maxMicros, micros);

    // Average is truncated to int, e.g. a total of 1234 µs over 50 samples logs avg=24us.
    if (sampleCount % 50 == 0) {
      String stats = String.format(
          Locale.US,
          "[%s] cur=%dus, counts=%d, min=%dus, max=%dus, avg=%dus",
          tag, micros, sampleCount, minMicros, maxMicros, (int) (totalMicros / sampleCount));
      Log.d("LatencyTimer", stats);
    }
    // Runs after the log check, so sample 500 is logged before the clear.
    if (sampleCount % 500 == 0) {
      reset();
    }
  }

  public void start() {
    startMicros = SystemClock.elapsedRealtimeNanos() / 1000;
  }

  @Override
  public void close() {
    // Zero means start() was not called since construction or the last reset.
    if (startMicros == 0) {
      throw new IllegalStateException("Did you forget to call start()?");
    }

    recordSince(startMicros);
  }


  public void recordSince(long startMicros) {
    long curMicros = SystemClock.elapsedRealtimeNanos() / 1000;

    addSample(curMicros - startMicros);
  }

  private void reset() {
    sampleCount = 0;
    totalMicros = 0;
    startMicros = 0;
    minMicros = Integer.MAX_VALUE;
    maxMicros = Integer.MIN_VALUE;
  }
}
