/*
 * Final class with no fields that overrides both equals and hashCode.
 */
package app.steps;

public final class ValueKey {

    @Override
    public final boolean equals(Object o) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
