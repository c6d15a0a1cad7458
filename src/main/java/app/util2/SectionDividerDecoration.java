/*
 * Draws list dividers in a RecyclerView based on the adapter's view types. getItemOffsets reserves
 * room for each divider and onDraw paints it into that room, so both must agree on which rows get
 * which divider. The two drawables come from resources. If either is missing, no dividers are
 * drawn, but space can still be kept for the one that exists.
 */
package app.util2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.brivirio.and.R;

// View type 2 gets a divider below it, view type 1 a section divider above it (except at position 0).
public final class SectionDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Drawn below rows of view type 2; it may be null if the resource cannot be loaded, in which
     * case its height counts as 0.
     */
    private final Drawable headerDivider;
    private final Drawable sectionDivider;
    /**
     * Reused for every child on each draw, so no rectangle is allocated per row.
     */
    private final Rect bounds;

    public SectionDividerDecoration(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.headerDivider = ContextCompat.getDrawable(context, R.drawable.default_list_divider);
        this.sectionDivider = ContextCompat.getDrawable(context, R.drawable.shops_section_divider);
        this.bounds = new Rect();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // A view type is only found when an adapter is attached; without one, the row gets no
        // offsets.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        Integer viewType = (adapter != null?adapter.getItemViewType(position):null);
        // The header divider's height is added below the row, so a 2 px divider gives a 2 px
        // bottom inset; rows of other types get no extra space.
        if(viewType != null && viewType.intValue() == 2) {
            Drawable divider = this.headerDivider;
            outRect.set(0, 0, 0, divider != null?divider.getIntrinsicHeight():0);
        } else if(viewType != null && viewType.intValue() == 1 && position != 0) {
            // The first row gets no divider in drawDividers, so no space is kept for it either.
            Drawable divider = this.sectionDivider;
            int height = divider != null?divider.getIntrinsicHeight():0;
            outRect.set(0, height, 0, 0);
        }

    }

    private final void drawDividers(Canvas c, RecyclerView parent) {
        // The canvas is saved and later restored because clipRect changes its clip, which would
        // otherwise cut off later drawing.
        c.save();
        int dividerLeft;
        int dividerRight;
        // With clipToPadding on, dividers are inset by the horizontal padding and clipped to the
        // padded area; otherwise they span the full width.
        if(parent.getClipToPadding()) {
            dividerLeft = parent.getPaddingLeft();
            dividerRight = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(dividerLeft, parent.getPaddingTop(), dividerRight, parent.getHeight() - parent.getPaddingBottom());
        } else {
            dividerLeft = 0;
            dividerRight = parent.getWidth();
        }

        int childCount = parent.getChildCount();

        // Only attached child views are visited, so dividers are drawn just for rows on screen.
        for(int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.Adapter adapter = parent.getAdapter();
            Integer viewType = (adapter != null?adapter.getItemViewType(position):null);
            if(viewType != null && viewType.intValue() == 2) {
                Drawable divider = this.headerDivider;
                if(divider != null) {
                    // The decorated bounds include the insets from getItemOffsets, so the divider
                    // lands in that reserved strip.
                    parent.getDecoratedBoundsWithMargins(child, this.bounds);
                    // Translation is added so dividers follow rows during item animations; for
                    // example, bounds bottom 500, translation 0 and a 2 px divider give top 498
                    // and bottom 500.
                    int bottomBound = this.bounds.bottom + Math.round(child.getTranslationY());
                    int topBound = bottomBound - divider.getIntrinsicHeight();
                    divider.setBounds(dividerLeft, topBound, dividerRight, bottomBound);
                    divider.draw(c);
                }
            } else if(viewType != null && viewType.intValue() == 1) {
                Drawable divider = this.sectionDivider;
                // Position 0 is skipped here as in getItemOffsets, where no space was reserved for
                // it.
                if(divider != null && position != 0) {
                    parent.getDecoratedBoundsWithMargins(child, this.bounds);
                    // The section divider sits at the top of the decorated bounds, inside the top
                    // inset.
                    int top = this.bounds.top + Math.round(child.getTranslationY());
                    int bottomBound = divider.getIntrinsicHeight() + top;
                    divider.setBounds(dividerLeft, top, dividerRight, bottomBound);
                    divider.draw(c);
                }
            }
        }

        c.restore();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Drawing needs a layout manager and both drawables.
        if(parent.getLayoutManager() != null && this.headerDivider != null) {
            if(this.sectionDivider != null) {
                this.drawDividers(c, parent);
            }
        }

    }
}
