package aa;

/** Second name of {@link encoders.Context2}. */
public interface Context2 extends encoders.Context2 {
}
