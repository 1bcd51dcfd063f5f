/*
 * Static helpers that join strings in order.
 */
package camera.pipeline;

public final class StringHelper {
    /**
     * Appends the five parts in order and returns the builder, so callers can keep appending.
     */
    public static StringBuilder joinToBuilder(String s1, String first, String s2, String last, String s3) {
        StringBuilder sb=new StringBuilder();
        sb.append(s1);
        sb.append(first);
        sb.append(s2);
        sb.append(last);
        sb.append(s3);
        return sb;
    }

    /**
     * For example, appendLong("id", 42) returns "id42".
     */
    public static String appendLong(String s,long value){
        StringBuilder sb=new StringBuilder();
        sb.append(s);
        sb.append(value);
        return sb.toString();
    }
}
