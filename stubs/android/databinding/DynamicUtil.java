// Stand-in for android.databinding.DynamicUtil (later data binding runtimes; not in 1.3.1):
// the unboxing helper the bindings call.
package android.databinding;

public class DynamicUtil {
    /** A null Byte reads as 0, as a binding expression on a missing value does. */
    public static byte safeUnbox(Byte boxed) {
        return boxed == null ? (byte) 0 : boxed;
    }
}
