/*
 * Shows a fixed list of sixteen history entries. createHistoryItems builds them from string and
 * drawable resources, and initViews hands them to a HistoryAdapter on the history_list
 * RecyclerView after setting up the toolbar. onCreate runs initViews right after setting the
 * layout. Nothing is loaded at runtime and no intent extras are read, so the launcher needs only a
 * context. Views are looked up through findCachedView, which keeps each view it finds in
 * viewCache.
 */
package com.brivirio.and.ui.history.display;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;
import app.listing.HistoryAdapter;
import app.listing.HistoryListItem;

import com.brivirio.and.R;
import com.brivirio.and.ui.BaseActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;

public final class HistoryDisplayActivity extends BaseActivity {
    /**
     * Single shared launcher instance; its constructor is private, so no other instance can be
     * made.
     */
    public static final HistoryDisplayActivity.HistoryDisplayLauncher LAUNCHER = new HistoryDisplayActivity.HistoryDisplayLauncher();

    /**
     * Entry n gets id n, title and description resources numbered n, about_revitalization_(2n-1)
     * passed by resource id, and the next drawable loaded and wrapped in a ClipDrawable. For
     * example, entry 3 takes about_revitalization_5 by id and wraps about_revitalization_6.
     */
    private final List<HistoryListItem> createHistoryItems() {
        // The array size fixes the count at 16. Adding an entry means raising it; otherwise the
        // extra assignment throws ArrayIndexOutOfBoundsException, and an unfilled slot would put
        // null into the list.
        HistoryListItem[] items = new HistoryListItem[16];
        String title = this.getString(R.string.history_list_item_title_1);
        Drawable drawable = this.getDrawable(R.drawable.about_revitalization_2);
        // A ClipDrawable draws only the share of its image set by its level, from 0 (nothing) to
        // 10000 (all). A new one starts at level 0, and Gravity.START with HORIZONTAL reveals it
        // from the start edge as the level rises.
        ClipDrawable cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        String description = this.getString(R.string.history_list_item_dsc_1);
        items[0] = new HistoryListItem(1, R.drawable.about_revitalization_1, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_2);
        drawable = this.getDrawable(R.drawable.about_revitalization_4);
        // A fresh ClipDrawable is made for every entry, so each entry keeps its own level.
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_2);
        items[1] = new HistoryListItem(2, R.drawable.about_revitalization_3, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_3);
        drawable = this.getDrawable(R.drawable.about_revitalization_6);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_3);
        items[2] = new HistoryListItem(3, R.drawable.about_revitalization_5, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_4);
        drawable = this.getDrawable(R.drawable.about_revitalization_8);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_4);
        items[3] = new HistoryListItem(4, R.drawable.about_revitalization_7, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_5);
        drawable = this.getDrawable(R.drawable.about_revitalization_10);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_5);
        items[4] = new HistoryListItem(5, R.drawable.about_revitalization_9, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_6);
        drawable = this.getDrawable(R.drawable.about_revitalization_12);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_6);
        items[5] = new HistoryListItem(6, R.drawable.about_revitalization_11, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_7);
        drawable = this.getDrawable(R.drawable.about_revitalization_14);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_7);
        items[6] = new HistoryListItem(7, R.drawable.about_revitalization_13, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_8);
        drawable = this.getDrawable(R.drawable.about_revitalization_16);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_8);
        items[7] = new HistoryListItem(8, R.drawable.about_revitalization_15, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_9);
        drawable = this.getDrawable(R.drawable.about_revitalization_18);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_9);
        items[8] = new HistoryListItem(9, R.drawable.about_revitalization_17, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_10);
        drawable = this.getDrawable(R.drawable.about_revitalization_20);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_10);
        items[9] = new HistoryListItem(10, R.drawable.about_revitalization_19, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_11);
        drawable = this.getDrawable(R.drawable.about_revitalization_22);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_11);
        items[10] = new HistoryListItem(11, R.drawable.about_revitalization_21, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_12);
        drawable = this.getDrawable(R.drawable.about_revitalization_24);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_12);
        items[11] = new HistoryListItem(12, R.drawable.about_revitalization_23, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_13);
        drawable = this.getDrawable(R.drawable.about_revitalization_26);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_13);
        items[12] = new HistoryListItem(13, R.drawable.about_revitalization_25, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_14);
        drawable = this.getDrawable(R.drawable.about_revitalization_28);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_14);
        items[13] = new HistoryListItem(14, R.drawable.about_revitalization_27, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_15);
        drawable = this.getDrawable(R.drawable.about_revitalization_30);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_15);
        items[14] = new HistoryListItem(15, R.drawable.about_revitalization_29, title, cl1, description);
        title = this.getString(R.string.history_list_item_title_16);
        drawable = this.getDrawable(R.drawable.about_revitalization32);
        cl1 = new ClipDrawable(drawable, Gravity.START, ClipDrawable.HORIZONTAL);
        description = this.getString(R.string.history_list_item_dsc_16);
        items[15] = new HistoryListItem(16, R.drawable.about_revitalization_31, title, cl1, description);
        // Copies the filled array into a list in index order, so the entries run in id order from
        // 1 to 16.
        return ArraysKt.toList(items);
    }

    /**
     * Runs after setContentView because the toolbar and list lookups need the inflated layout; the
     * second toolbar lookup is answered from viewCache.
     */
    private final void initViews() {
        Toolbar toolbar = (Toolbar) this.findCachedView(ViewIds.toolbar);
        toolbar.setTitle(R.string.history_toolbar_title);
        this.setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar));

        // The adapter receives the complete list at once; no later updates are made to it here.
        HistoryAdapter adapter = new HistoryAdapter(this.createHistoryItems());
        ((RecyclerView) this.findCachedView(ViewIds.history_list)).setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_history_display);
        this.initViews();
    }

    /**
     * Maps view ids to views already found and keeps them for the activity's lifetime.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Only successful lookups are cached. An id missing from the layout returns null and is
     * searched again on every call.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = this.viewCache;
        Integer key = viewId;
        View view = cache.get(key);
        if (view == null) {
            View found = this.findViewById(viewId);
            if (found != null) {
                view = found;
                cache.put(key, found);
            }

        }
        return view;
    }

    public static final class HistoryDisplayLauncher {
        /**
         * Starts the screen with an intent that carries no extras, since the activity reads none.
         */
        public final void start(Context context) {
            Intent intent = new Intent(context, HistoryDisplayActivity.class);
            context.startActivity(intent);
        }

        private HistoryDisplayLauncher() {
        }

    }

}
