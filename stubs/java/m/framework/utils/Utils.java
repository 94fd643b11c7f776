/* Stand-in for the m.framework utility jar: the one member the app calls. */
package m.framework.utils;

public class Utils {

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
