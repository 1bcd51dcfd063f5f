/*
 * Immutable value holding a library name, a Firelog flag and an event type, with equals, hashCode
 * and toString covering all three.
 */
package app.steps;

/** Value implementation of {@link LoggingOptions}. */
public final class MlKitLoggingOptionsImpl extends LoggingOptions {
  public final String libraryName;
  public final boolean enableFirelog;
  public final int firelogEventType;

  public MlKitLoggingOptionsImpl(
      String libraryName, boolean enableFirelog, int firelogEventType) {
    this.libraryName = libraryName;
    this.enableFirelog = enableFirelog;
    this.firelogEventType = firelogEventType;
  }

  @Override
  public int getFirelogEventType() {
    return firelogEventType;
  }

  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  public boolean isEnableFirelog() {
    return enableFirelog;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Accepts any LoggingOptions, compared through its getters; a null libraryName here makes
    // equals throw NullPointerException.
    if (obj instanceof LoggingOptions) {
      LoggingOptions that = (LoggingOptions) obj;
      return libraryName.equals(that.getLibraryName())
          && enableFirelog == that.isEnableFirelog()
          && firelogEventType == that.getFirelogEventType();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and XOR-ing, in the order equals compares
    // them; 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= enableFirelog ? 1231 : 1237;
    h *= 1000003;
    h ^= firelogEventType;
    return h;
  }

  @Override
  public String toString() {
    // Prints each field as name=value inside braces, separated by commas.
    return "MLKitLoggingOptions{"
        + "libraryName="
        + libraryName
        + ", "
        + "enableFirelog="
        + enableFirelog
        + ", "
        + "firelogEventType="
        + firelogEventType
        + "}";
  }
}
