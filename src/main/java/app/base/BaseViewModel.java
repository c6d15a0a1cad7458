/*
 * Keeps the last list and query in volatile fields so another thread sees the latest values;
 * search filters synchronously and calls onResults before it returns.
 */
package app.base;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.rx.RxTransformer;

/**
 * A view model with a searchable list: setItems keeps the full list, search(query) hands the
 * items that match the query, sorted, to onResults.
 */
public abstract class BaseViewModel extends ViewModel {
    private final RxTransformer rxTransformer;
    /**
     * Starts empty, so a search before setItems passes an empty list to onResults.
     */
    private volatile List<? extends Searchable> items = Collections.emptyList();
    private volatile String query = "";

    public BaseViewModel() {
        this(null);
    }

    public BaseViewModel(RxTransformer rxTransformer) {
        this.rxTransformer = rxTransformer;
    }

    public final String getQuery() {
        return query;
    }

    public final void setItems(List<? extends Searchable> items) {
        this.items = items;
    }

    @SuppressWarnings("unchecked")
    public final void search(String query) {
        // A null query is stored as the empty string, so getQuery never returns null and
        // matchesFilter never receives null.
        this.query = query == null ? "" : query;
        List results = new ArrayList();
        // The field is read once when the loop starts; a setItems from another thread during the
        // loop only affects the next search.
        for (Searchable item : items) {
            if (item.matchesFilter(this.query)) {
                results.add(item);
            }
        }
        // Sorts by the items' own Comparable order; for example, matches found as b then a reach
        // onResults as a, b.
        Collections.sort(results);
        onResults(results);
    }

    /** Receives the sorted matches of the last search. */
    public void onResults(List results) {
    }

    /** An item of a searchable list. */
    public interface Searchable<T> extends Comparable<T> {
        boolean matchesFilter(String query);
    }
}
