/*
 * An empty-state panel that inflates its layout into itself and keeps references to the root, the
 * message text and the action button. When XML attributes are supplied, it sets the message, the
 * button's visibility and text, and one of two visual styles. Button clicks go to an optional
 * Listener; with none set, a click does nothing. The style decides which rosette images show and
 * whether the message's bottom constraint is cleared or pinned to the root's bottom.
 * findCachedView stores findViewById results in viewCache so repeat lookups are cheap.
 */
package com.brivirio.and.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.util.ViewGroupExtensions;
import app.util.ViewExtensions;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.brivirio.and.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.StyleableIds;
import app.core.ViewIds;

import timber.log.Timber;

public final class EmptyStateView extends ConstraintLayout {
    public Map<Integer, View> viewCache = new LinkedHashMap();
    private Button button;
    private ConstraintLayout root;
    private TextView messageTextView;
    private Listener listener;

    public EmptyStateView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // initView runs after the super constructor, once this layout exists to inflate children
        // into.
        initView(context, attributeSet);
    }

    // Bits of mask mark the arguments that take their default value
    public EmptyStateView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public EmptyStateView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    private final void initView(Context context, AttributeSet attributeSet) {
        View inflate = ViewGroupExtensions.inflate(this, R.layout.empty_state_layout, true);
        View findViewById = inflate.findViewById(com.brivirio.and.R.id.custom_empty_state_root);
        this.root = (ConstraintLayout) findViewById;
        View findViewById2 = inflate.findViewById(com.brivirio.and.R.id.empty_state_text);
        this.messageTextView = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(com.brivirio.and.R.id.empty_state_button);
        Button button = (Button) findViewById3;
        this.button = button;
        // The lambda reads listener at click time, so setListener called after construction still
        // takes effect.
        button.setOnClickListener((final View clickedView) -> onButtonClick(this, clickedView));
        // Without attributes, the text and button keep whatever the inflated layout defines, and
        // no style is applied.
        if (attributeSet == null) {
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.EmptyStateView);
        try {
            // These run in order, and an exception stops the rest. For example, a failure in
            // setButtonText skips setStyle. recycle always runs.
            setText(obtainStyledAttributes);
            setButtonVisibility(obtainStyledAttributes);
            setButtonText(obtainStyledAttributes);
            setStyle(obtainStyledAttributes);
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    private static final void onButtonClick(EmptyStateView emptyStateView, View view) {
        Listener listener = emptyStateView.listener;
        if (listener != null) {
            listener.onActionClick();
        }
    }

    private final void setButtonText(TypedArray typedArray) {
        TextView textView = this.button;
        // Reads attribute index 0. When unset, getString gives null, which TextView shows as empty
        // text.
        textView.setText(typedArray.getString(0));
    }

    private final void setButtonVisibility(TypedArray typedArray) {
        Button view = this.button;
        // Reads attribute index 1 and defaults to false, so the button is visible only when the
        // attribute is true.
        boolean visible = typedArray.getBoolean(1, false);
        ViewExtensions.setVisibleIf(view, visible);
    }

    private final void setStyle(TypedArray typedArray) {
        // Reads attribute index 2 and defaults to 0. Any value but 1 takes this branch: the bottom
        // rosette is set visible, the side rosettes gone, and the message's bottom constraint
        // cleared. A value of 1 does the reverse and pins the bottom.
        int i = typedArray.getInt(2, 0);
        if (i != 1) {
            ImageView imageView = (ImageView) findCachedView(ViewIds.rosetteBottomImage);
            ViewExtensions.setVisible(imageView);
            ImageView imageView2 = (ImageView) findCachedView(ViewIds.rosetteLeftImage);
            ViewExtensions.setGone(imageView2);
            ImageView imageView3 = (ImageView) findCachedView(ViewIds.rosetteRightImage);
            ViewExtensions.setGone(imageView3);
            ConstraintSet constraintSet = new ConstraintSet();
            // clone copies the root's current constraints so that applyTo changes only the
            // message's bottom. Applying a fresh set without cloning would drop every other
            // constraint.
            constraintSet.clone(this.root);
            TextView textView = this.messageTextView;
            // 4 is the bottom side
            constraintSet.clear(textView.getId(), ConstraintSet.BOTTOM);
            constraintSet.applyTo(this.root);
            return;
        }
        ImageView imageView4 = (ImageView) findCachedView(ViewIds.rosetteBottomImage);
        ViewExtensions.setGone(imageView4);
        ImageView imageView5 = (ImageView) findCachedView(ViewIds.rosetteLeftImage);
        ViewExtensions.setVisible(imageView5);
        ImageView imageView6 = (ImageView) findCachedView(ViewIds.rosetteRightImage);
        ViewExtensions.setVisible(imageView6);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.root);
        TextView textView2 = this.messageTextView;
        int id2 = textView2.getId();
        int id3 = this.root.getId();
        // Pins the message's bottom side (4) to the root's bottom side
        constraintSet.connect(id2, ConstraintSet.BOTTOM, id3, ConstraintSet.BOTTOM);
        constraintSet.applyTo(this.root);
    }

    private final void setText(TypedArray typedArray) {
        TextView textView = this.messageTextView;
        // Reads attribute index 3. When unset, the message is shown empty.
        textView.setText(typedArray.getString(3));
    }

    public final Listener getListener() {
        return this.listener;
    }

    /**
     * Only non-null results are cached, so a missing id is looked up again on each call. A cached
     * view keeps being returned even if it is later removed from the hierarchy.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A single callback, run on each action-button click while the listener is set.
     */
    public interface Listener {
        void onActionClick();
    }
}
