// View properties of R.layout.activity_events, as the Kotlin Android Extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_events

import android.app.Activity
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.brivirio.and.R
import com.brivirio.and.views.ManuProgressBar

/**
 * Each property calls findViewById on every read, with no caching, and the !! throws
 * NullPointerException when the activity's current layout lacks the id.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.events_list: RecyclerView get() = findViewById<RecyclerView>(R.id.events_list)!!
val Activity.progress_bar: ManuProgressBar get() = findViewById<ManuProgressBar>(R.id.progress_bar)!!
/**
 * Once a ViewStub is inflated it leaves the view hierarchy, so reading a stub property after that
 * throws unless the inflated view carries the stub's id.
 */
val Activity.empty_state_stub: ViewStub get() = findViewById<ViewStub>(R.id.empty_state_stub)!!
val Activity.no_connection_stub: ViewStub get() = findViewById<ViewStub>(R.id.no_connection_stub)!!
val Activity.error_stub: ViewStub get() = findViewById<ViewStub>(R.id.error_stub)!!
val Activity.empty_search_stub: ViewStub get() = findViewById<ViewStub>(R.id.empty_search_stub)!!
val Activity.root: ViewGroup get() = findViewById<ViewGroup>(R.id.root)!!
