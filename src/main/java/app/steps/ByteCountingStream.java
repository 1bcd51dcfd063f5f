package app.steps;

import java.io.OutputStream;

/** A stream that counts how many bytes were previously written. The actual data is discarded. */
public final class ByteCountingStream extends OutputStream {

  public long byteCount = 0;

  @Override
  public void write(int bt) {
    byteCount++;
  }

  @Override
  public void write(byte[] bytes) {
    byteCount += bytes.length;
  }

  @Override
  public void write(byte[] bytes, int start, int length) {
    int end = start + length;
    // The end < 0 check catches int overflow, for example start 1 with length Integer.MAX_VALUE.
    if (start < 0 || start > bytes.length || length < 0 || end > bytes.length || end < 0) {
      throw new IndexOutOfBoundsException();
    }

    byteCount += length;
  }
}
