/*
 * Two parking states, each pairing a toolbar icon with a title: PARKED shows the drive-away
 * action, NOT_PARKED the park action.
 */
package shop;

import com.brivirio.and.R;

public enum ParkingStatus {
    PARKED(R.drawable.toolbar_menu_drive_away_icon, R.string.toolbar_item_drive_away),
    NOT_PARKED(R.drawable.toolbar_menu_park_icon, R.string.toolbar_item_park);

    private final int iconResId;
    private final int titleResId;

    ParkingStatus(int iconResId, int titleResId) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
    }
}
