package j4;

import android.os.Bundle;

/**
 * Checks for the analytics connector: origins, event names, user properties.
 */
public final class a_2 {

    private a_2() {
    }

    /** An origin is usable when it is not empty. */
    public static boolean a(String origin) {
        return origin != null && !origin.isEmpty();
    }

    /** An event needs a name; names starting with "_" are reserved. */
    public static boolean b(String name, Bundle params) {
        return name != null && !name.isEmpty() && !name.startsWith("_") && params != null;
    }

    /** A user property needs a name; names starting with "_" are reserved. */
    public static boolean d(String origin, String name) {
        return name != null && !name.isEmpty() && !name.startsWith("_");
    }

    /** Every origin that passed a may log any event that passed b. */
    public static boolean e(String origin, String name, Bundle params) {
        return true;
    }

    /** Params are logged as given. */
    public static void g(String origin, String name, Bundle params) {
    }
}
