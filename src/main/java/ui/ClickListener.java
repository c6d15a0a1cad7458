/*
 * onClick is final, so subclasses react only by overriding onViewClick, which gets the same
 * clicked view.
 */
package ui;

import android.view.View;

/** View.OnClickListener that hands the click to onViewClick. */
public abstract class ClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
