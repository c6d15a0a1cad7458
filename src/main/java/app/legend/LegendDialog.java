/*
 * Builds the legend in code on each onCreateDialog: a vertical RecyclerView filled by
 * LegendAdapter with a fixed list of five pin and label rows, set as the custom view of an
 * AlertDialog that has a title and one OK button. Nothing is read from savedInstanceState; the
 * list is rebuilt every time.
 */
package app.legend;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.LegendAdapter;
import app.listing.LegendItem;

import com.brivirio.and.R;

import java.util.Arrays;

/**
 * The map legend: what each pin and mark on the mall plan means.
 */
public final class LegendDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext() throws if the fragment is detached; DialogFragment calls onCreateDialog
        // only while the fragment is attached.
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The first argument counts 0 to 4 in list order, and each row pairs a drawable with a
        // string resource.
        list.setAdapter(new LegendAdapter(Arrays.asList(
                new LegendItem(0, R.drawable.ic_start_pin, R.string.legend_start),
                new LegendItem(1, R.drawable.ic_goal_pin, R.string.legend_goal),
                new LegendItem(2, R.drawable.ic_up_1_pin, R.string.legend_level_up),
                new LegendItem(3, R.drawable.ic_down_0_pin, R.string.legend_level_down),
                new LegendItem(4, R.drawable.ic_counter_shop, R.string.legend_counter))));
        // A null listener means tapping OK only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.legend_title)
                .setView(list)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
