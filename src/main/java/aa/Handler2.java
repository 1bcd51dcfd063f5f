package aa;

/** Second name of {@link encoders.Handler2}. */
public interface Handler2 extends encoders.Handler2 {
}
