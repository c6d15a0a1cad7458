// View properties of R.layout.activity_main, as the Kotlin Android Extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.brivirio.and.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Same lookup on every read as the activity_events properties; the toolbar name also exists in
 * that package, so a file importing both must alias one.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.navigation: BottomNavigationView get() = findViewById<BottomNavigationView>(R.id.navigation)!!
val Activity.container: ViewGroup get() = findViewById<ViewGroup>(R.id.container)!!
val Activity.map_navigation: ViewGroup get() = findViewById<ViewGroup>(R.id.map_navigation)!!
/**
 * These navigation views must all be in the layout set on the activity; any missing id throws on
 * first read.
 */
val Activity.navigationFrom: TextView get() = findViewById<TextView>(R.id.navigationFrom)!!
val Activity.navigationTo: TextView get() = findViewById<TextView>(R.id.navigationTo)!!
val Activity.navigationFromIcon: View get() = findViewById<View>(R.id.navigationFromIcon)!!
val Activity.navigationToIcon: View get() = findViewById<View>(R.id.navigationToIcon)!!
val Activity.navigationButton: View get() = findViewById<View>(R.id.navigationButton)!!
