/*
 * Maps any input to Boolean.TRUE when type is 0 and to null for every other type, ignoring the
 * input itself.
 */
package camera.pipeline;

public final class VoidToBooleanFunction implements androidx.arch.core.util.Function {
    public final int type;

    @Override
    public final Object apply(Object o) {
        switch (type) {
            case 0:
                {
                    return Boolean.TRUE;
                }
            default:
                {
                    return null;
                }
        }
    }

    public VoidToBooleanFunction(int type) {
        this.type = type;
    }
}
