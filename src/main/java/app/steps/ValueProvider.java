/*
 * Single-method interface supplying an int through getValue.
 */
package app.steps;

public interface ValueProvider {
    int getValue();
}
