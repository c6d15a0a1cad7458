/*
 * Lets seek bar listeners override only onProgressChanged by supplying empty start and stop
 * tracking handlers that just check their argument is non-null.
 */
package app.util2;

import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

public abstract class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
