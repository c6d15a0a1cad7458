/*
 * Each function only forwards to a static Java helper and passes the receiver as the first
 * argument. All behaviour lives in those helpers, and these wrappers add nothing but the Kotlin
 * call form.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

// Kotlin extension forms of the Java helpers in this package, for Kotlin callers.

fun View.setGone() = ViewExtensions.setGone(this)

fun View.setVisible() = ViewExtensions.setVisible(this)

fun View.setInvisible() = ViewExtensions.setInvisible(this)

fun View.setVisibleIf(condition: Boolean) = ViewExtensions.setVisibleIf(this, condition)

fun Context.isNetworkConnected(): Boolean = ContextExtensions.isNetworkConnected(this)

fun Context.getColorCompat(resId: Int): Int = ContextExtensions.getColor(this, resId)

fun Activity.hideKeyboard() = ContextExtensions.hideKeyboard(this)

fun Fragment.getOrientation(): Int = FragmentExtensions.getOrientation(this)

/**
 * attachToRoot defaults to false when a caller leaves it out; every other argument is passed
 * through unchanged.
 */
fun ViewGroup.inflateLayout(res: Int, attachToRoot: Boolean = false): View =
    ViewGroupExtensions.inflate(this, res, attachToRoot)

fun String.toSpannedHtml(): Spanned = StringExtensions.toSpannedHtml(this)

fun <T : View> RecyclerView.ViewHolder.bindView(id: Int): Lazy<T> = RecyclerViewExtensions.lazyFindView(this, id)

/**
 * A plain top-level function rather than an extension; its arguments go to
 * FragmentManagerExtensions.replaceFragment in the same order.
 */
fun replaceFragment(
    manager: FragmentManager,
    fragment: Fragment,
    tag: String,
    containerViewId: Int,
    allowStateLoss: Boolean,
    enterAnimation: Int,
    exitAnimation: Int,
    clearFragments: Boolean
) = FragmentManagerExtensions.replaceFragment(
    manager, fragment, tag, containerViewId, allowStateLoss, enterAnimation, exitAnimation, clearFragments)
