/*
 * Copies the main layout resource id from R into a static constant.
 */
package app.resourceids;

import com.brivirio.and.R;

public final class LayoutIds {

    public static final int main;

    static {
        main = R.layout.main;
    }
}
