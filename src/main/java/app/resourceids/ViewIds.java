/*
 * Copies three view ids from R into static constants, assigned together when the class is first
 * initialized.
 */
package app.resourceids;

import com.brivirio.and.R;

public final class ViewIds {

    public static final int first;

    public static final int second;

    public static final int third;

    static {
        first = R.id.first;
        second = R.id.second;
        third = R.id.third;
    }
}
