package app.util2;

import android.widget.SeekBar;

import support.kotlin.i_2;

/**
 * Supplies empty start and stop touch callbacks, so subclasses only implement onProgressChanged.
 */
public abstract class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        i_2.e(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        i_2.e(seekBar, "seekBar");
    }
}
