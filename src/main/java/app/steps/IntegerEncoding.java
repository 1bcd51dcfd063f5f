package app.steps;

/** For an integer type, specify how it will be encoded. */
public enum IntegerEncoding {
    /**
     * DEFAULT applies when no other encoding is chosen.
     */
    DEFAULT,
    SIGNED,
    FIXED
}
