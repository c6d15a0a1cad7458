/*
 * Callback that receives the CategoryListItem whose title row was tapped.
 */
package app.listing;

public interface CategoryClickListener {
    void onCategoryClick(CategoryListItem categoryListItem);
}
