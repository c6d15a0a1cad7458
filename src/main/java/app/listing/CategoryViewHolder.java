/*
 * Row holder for categories: the constructor finds the title TextView and attaches a click handler
 * at once, bindItem stores the item and shows its title, and a click hands the stored item to the
 * listener. The item field is the state shared between binding and clicking, so a click must
 * follow a bind.
 */
package app.listing;

import android.view.View;
import android.widget.TextView;

import com.brivirio.and.R;

import kotlin.Lazy;
import app.list.ItemViewHolder;
import app.util.RecyclerViewExtensions;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewHolder extends ItemViewHolder<CategoryListItem> {
    private CategoryListItem item;
    private final CategoryClickListener listener;
    private final Lazy<TextView> titleView$delegate;

    public CategoryViewHolder(View view, CategoryClickListener categoryClickListener) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(categoryClickListener, "listener");
        this.listener = categoryClickListener;
        this.titleView$delegate = RecyclerViewExtensions.lazyFindView(this, R.id.category_title_tv);
        // Calling getValue here resolves the lazy view lookup during construction rather than on
        // the first bind.
        this.titleView$delegate.getValue().setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                CategoryViewHolder.onTitleClicked(CategoryViewHolder.this, view2);
            }
        });
    }

    private static final void onTitleClicked(CategoryViewHolder categoryViewHolder, View view) {
        Intrinsics.checkNotNullParameter(categoryViewHolder, "this$0");
        CategoryClickListener categoryClickListener = categoryViewHolder.listener;
        CategoryListItem categoryListItem = categoryViewHolder.item;
        // Before any bindItem the field is null and the call below throws
        // UninitializedPropertyAccessException, so the listener is not reached and the assignment
        // after it never runs.
        if (categoryListItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            categoryListItem = null;
        }
        categoryClickListener.onCategoryClick(categoryListItem);
    }

    @Override // app.list.ItemViewHolder
    public void bindItem(CategoryListItem categoryListItem) {
        Intrinsics.checkNotNullParameter(categoryListItem, "item");
        // Replaced on every bind, so a click on a recycled holder reports the row it currently
        // shows.
        this.item = categoryListItem;
        this.titleView$delegate.getValue().setText(categoryListItem.getTitle());
    }
}
