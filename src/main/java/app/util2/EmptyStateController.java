/*
 * Chooses which of four placeholder views (empty list, empty search, no connection, fallback
 * error) to show for a resource, inflating each one from its ViewStub only when it is first
 * needed. render maps the resource's status, its data and the items already on screen to one
 * State. showState inflates and wires the view for that State, then updateSelection makes it the
 * only visible one among the views inflated so far. The stubs and scene root are held weakly, and
 * reset drops them along with every inflated view, after which showState finds no stub and shows
 * nothing.
 */
package app.util2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import app.data.Resource;
import app.network.ErrorType;
import app.util.ViewExtensions;

import com.brivirio.and.views.EmptyStateView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyStateController {

    /**
     * The four placeholders; showState picks the matching stub and view field for each one.
     */
    private enum State {
        EmptyState,
        EmptySearch,
        NoConnection,
        FallbackError
    }

    /**
     * Weak references, so the controller does not by itself keep the stubs and their layout
     * reachable; get() returns null once they are collected or reset clears them.
     */
    private final WeakReference<ViewStub> stubEmptyState;
    private final WeakReference<ViewStub> stubEmptySearch;
    private final WeakReference<ViewStub> stubNoConnection;
    private final WeakReference<ViewStub> stubFallbackError;
    private final WeakReference<ViewGroup> sceneRoot;
    private final EmptyStateView.Listener listener;

    /**
     * Each view stays null until its stub is first inflated, and is then reused, since a ViewStub
     * can be inflated only once.
     */
    private EmptyStateView emptyView;
    private EmptyStateView emptySearchView;
    private EmptyStateView noConnectionView;
    private EmptyStateView fallbackErrorView;

    public EmptyStateController(
            ViewStub stubEmptyState,
            ViewStub stubEmptySearch,
            ViewStub stubNoConnection,
            ViewStub stubFallbackError,
            ViewGroup sceneRoot,
            EmptyStateView.Listener listener) {

        this.listener = listener;

        this.stubEmptyState = new WeakReference<>(stubEmptyState);
        this.stubEmptySearch = new WeakReference<>(stubEmptySearch);
        this.stubNoConnection = new WeakReference<>(stubNoConnection);
        this.stubFallbackError = new WeakReference<>(stubFallbackError);

        this.sceneRoot = new WeakReference<>(sceneRoot);
    }

    /**
     * After this, every showState call finds a null stub and yields a null view, so nothing is
     * shown again until a new controller is built.
     */
    public void reset() {
        this.stubEmptyState.clear();
        this.stubEmptySearch.clear();
        this.stubNoConnection.clear();
        this.stubFallbackError.clear();

        this.sceneRoot.clear();

        this.emptyView = null;
        this.emptySearchView = null;
        this.noConnectionView = null;
        this.fallbackErrorView = null;
    }

    /**
     * Lists the four view fields in State order, nulls included; callers skip the nulls.
     */
    private List<View> getViews() {
        return CollectionsKt.<View>listOf(new EmptyStateView[]{
                emptyView,
                emptySearchView,
                noConnectionView,
                fallbackErrorView
        });
    }

    /**
     * A null view, from a stub that is gone, is ignored.
     */
    private void makeInteractive(View view) {
        if (view != null) {
            view.setClickable(true);
            view.setFocusable(true);
        }
    }

    // Inflates the view for the state on first use and shows only that view.
    private void showState(State state) {
        // Stays null when the state's stub has been collected or cleared; updateSelection then
        // hides every inflated view.
        View view = null;

        switch (state) {
            case EmptyState:
                if (emptyView == null) {
                    // inflate returns the inflated root, which is cast to EmptyStateView, so the
                    // stub's layout must have one as its root; the listener is attached once, at
                    // inflation.
                    emptyView = (EmptyStateView) Optional.ofNullable(stubEmptyState.get())
                            .map(ViewStub::inflate)
                            .orElse(null);
                    if (emptyView != null) {
                        emptyView.setListener(listener);
                    }
                }
                view = emptyView;
                break;
            case EmptySearch:
                if (emptySearchView == null) {
                    emptySearchView = (EmptyStateView) Optional.ofNullable(stubEmptySearch.get())
                            .map(ViewStub::inflate)
                            .orElse(null);
                    if (emptySearchView != null) {
                        emptySearchView.setListener(listener);
                    }
                }
                view = emptySearchView;
                break;
            case NoConnection:
                if (noConnectionView == null) {
                    noConnectionView = (EmptyStateView) Optional.ofNullable(stubNoConnection.get())
                            .map(ViewStub::inflate)
                            .orElse(null);
                    if (noConnectionView != null) {
                        noConnectionView.setListener(listener);
                    }
                }
                view = noConnectionView;
                break;
            case FallbackError:
                if (fallbackErrorView == null) {
                    fallbackErrorView = (EmptyStateView) Optional.ofNullable(stubFallbackError.get())
                            .map(ViewStub::inflate)
                            .orElse(null);
                    if (fallbackErrorView != null) {
                        fallbackErrorView.setListener(listener);
                    }
                }
                view = fallbackErrorView;
                break;
        }

        makeInteractive(view);

        updateSelection(view);
    }

    /**
     * Sets each inflated view's visibility by whether it equals currentView, so passing null hides
     * them all; views not yet inflated are skipped.
     */
    private void updateSelection(View currentView) {
        for (View view : getViews()) {
            if (view != null) {
                ViewExtensions.setVisibleIf(view, Intrinsics.areEqual(view, currentView));
            }
        }
    }

    private void hideAll() {
        updateSelection(null);
    }

    /**
     * LOADING hides the placeholders only once data has arrived, SUCCESS hides them and shows an
     * empty view for an empty list, and ERROR shows an error view unless currentItems holds a
     * non-null item. A null resource leaves the views unchanged, and currentItems is read only for
     * ERROR, where it must be non-null.
     */
    public <T> void render(Resource<List<T>> resource, List<? extends T> currentItems, boolean searching) {
        if (resource == null) {
            return;
        }

        // Null data counts as an empty list, so SUCCESS with null data shows an empty-state view.
        List<T> items = Optional.ofNullable(resource.getData())
                .orElseGet(CollectionsKt::emptyList);

        switch (resource.getStatus()) {
            // For example, a reload that starts with no data keeps the shown empty view, but
            // loading that already carries cached items hides it.
            case LOADING:
                if (!items.isEmpty()) {
                    hideAll();
                }
                break;

            case SUCCESS:
                hideAll();
                if (items.isEmpty()) {
                    showState(searching ?
                            State.EmptySearch :
                            State.EmptyState
                    );
                }
                break;

            case ERROR:
                // Connection and Timeout both count as no connection; any other error type, null
                // included, gets the fallback error view.
                boolean isConnectionError = resource.getApiErrorType() == ErrorType.Connection
                        || resource.getApiErrorType() == ErrorType.Timeout;
                // The error view is only shown when no non-null item is on screen.
                boolean canKeepShowingCurrent = !currentItems.isEmpty()
                        && currentItems.stream().anyMatch(Objects::nonNull);
                // For example, currentItems [null] fails the check and shows an error view, while
                // [a] keeps the list and leaves the views as they are.
                if (!canKeepShowingCurrent) {
                    showState(isConnectionError ?
                            State.NoConnection :
                            State.FallbackError
                    );
                }
                break;
        }
    }

    /**
     * Adapts a single-value resource to render: ToListFunction wraps its data into a one-element
     * list, and the data itself, or null, becomes the one-element currentItems. A null resource
     * reaches render as null and is ignored. Because [null] holds no non-null item, an ERROR
     * without data shows an error view, while one with data keeps the current content.
     */
    public <T> void renderResource(Resource<T> resource, boolean searching) {
        render(
                Optional.ofNullable(resource)
                        .map(r -> (Resource<List<T>>) (Resource) r.map(ToListFunction.INSTANCE))
                        .orElse(null),
                CollectionsKt.<T>listOf(
                        Optional.ofNullable(resource)
                                .map(Resource::getData)
                                .orElse(null)
                ),
                searching
        );
    }

}
