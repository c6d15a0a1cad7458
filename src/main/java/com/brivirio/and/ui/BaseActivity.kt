package com.brivirio.and.ui

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment

import app.util2.EmptyStateController
import timber.log.Timber
import app.network.LoadListener
import app.util.replaceFragment

import com.brivirio.and.App
import com.brivirio.and.R

import dagger.android.support.DaggerAppCompatActivity

abstract class BaseActivity : DaggerAppCompatActivity(), LoadListener {

  protected var loadingHelper: EmptyStateController? = null

  private val activityManager by lazy { getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager }
  private var pendingFragment: PendingFragmentData? = null

  private val handler = Handler()

  /**
   * The data is read when the task runs, not when it is posted, so it always uses the most recent
   * showFragment call.
   */
  private val pendingFragmentTask = Runnable {
    pendingFragment?.let {
      Timber.d("fragmentOperationTask for $it")
      replaceFragment(
        manager = supportFragmentManager,
        fragment = it.fragment,
        tag = it.tag,
        containerViewId = it.containerViewId,
        allowStateLoss = it.allowStateLoss,
        enterAnimation = it.enterAnimation,
        exitAnimation = it.exitAnimation,
        clearFragments = hasLowMemory()
      )
    }
  }

  // region [ Animations management ]

  private fun hasLowMemory(): Boolean {
    // Free memory is read fresh on every call, so each pending transaction checks it again when it
    // runs.
    val outInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(outInfo)
    // availMem is in bytes, so this is KiB against 800 MiB. For example, 700 MiB (734,003,200
    // bytes) gives 716,800, which is below 819,200, so memory counts as low and the transaction
    // clears fragments.
    return outInfo.availMem / 1024 < 800 * 1024
  }

  /**
   * Calls [supportPostponeEnterTransition] right away and [supportStartPostponedEnterTransition] once the decor view is about to be drawn.
   */
  protected fun runAfterFirstDraw() {
    supportPostponeEnterTransition()

    val contentView = window.decorView
    contentView.doOnPreDraw { supportStartPostponedEnterTransition() }
  }

  /**
   * The list is mutable so callers can append their own shared elements. A bar whose background
   * view is not found is left out, so the list may be empty.
   */
  fun collectSystemBarElements(): MutableList<androidx.core.util.Pair<View, String>> {
    val list = mutableListOf<androidx.core.util.Pair<View, String>>()

    val statusBarBackground: View? = findViewById(android.R.id.statusBarBackground)
    val navigationBarBackground: View? = findViewById(android.R.id.navigationBarBackground)

    if (statusBarBackground != null)
      // The system transition name lets the bar background take part in the scene transition as a
      // shared element.
      list.add(androidx.core.util.Pair.create(statusBarBackground, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME))
    if (navigationBarBackground != null)
      list.add(androidx.core.util.Pair.create(navigationBarBackground, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME))

    return list
  }

  protected fun buildSearchHint(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      // The search_hint text is inserted unescaped, so any '<' or '&' in it is parsed as markup.
      Html.fromHtml(
        "<font color = #757575>"
            + getString(R.string.search_hint) + "</font>",
        Html.FROM_HTML_MODE_LEGACY
      )
    } else {
      @Suppress("DEPRECATION")
      Html.fromHtml(
        "<font color = #757575>"
            + getString(R.string.search_hint) + "</font>"
      )
    }
  }

  // endregion

  // region [ Lifecycle events ]

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With true, content is laid out inside the system bars.
    WindowCompat.setDecorFitsSystemWindows(window, true)
  }

  override fun onDestroy() {
    // Reset happens before super so the controller is cleared while the views still exist.
    loadingHelper?.reset()
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // The up arrow goes through onBackPressed so subclass overrides of back behaviour apply to
      // it too.
      onBackPressed()

      return true
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    super.onPause()
    App.from(this).removeListener(this)

    // Cancel any pending fragment transaction
    handler.removeCallbacks(pendingFragmentTask)
  }

  override fun onResume() {
    super.onResume()
    App.from(this).addListener(this)
  }

  // endregion

  // region [ Protected helpers ]

  protected fun enterImmersiveMode() {
    // Plain assignment replaces every flag set earlier, including the light status bar flag.
    window.decorView.systemUiVisibility =
      (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        or View.SYSTEM_UI_FLAG_FULLSCREEN
        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
  }

  protected fun enableLightStatusBar() {
    // This also clears the immersive flags set by enterImmersiveMode.
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
  }

  protected fun makeStatusBarTransparent() {
    val window = window
    // statusBarColor only takes effect with translucent status cleared and bar backgrounds drawn
    // by the window.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
  }

  /**
   * Schedules a transaction that places [fragment] inside the view with the given [containerViewId].
   * The transaction is posted right away when `fragment.isAdded` is true, otherwise after [delay].
   *
   * @param fragment the new [Fragment] to place in the [containerViewId] view.
   * @param tag the tag for the [Fragment] to add.
   * @param containerViewId an id of the container view where [fragment] will be added.
   * @param allowStateLoss whether the transaction may lose state.
   * @param enterAnimation animation for the enter transition.
   * @param exitAnimation animation for the exit transition
   * @param delay delay on executing transaction
   */
  protected fun showFragment(
    fragment: Fragment,
    tag: String,
    containerViewId: Int,
    allowStateLoss: Boolean = false,
    enterAnimation: Int = android.R.anim.fade_in,
    exitAnimation: Int = android.R.anim.fade_out,
    delay: Long = 0) {

    pendingFragment = PendingFragmentData(
      fragment,
      tag,
      containerViewId,
      allowStateLoss,
      enterAnimation,
      exitAnimation)

    // Only one transaction is ever queued; a newer call replaces an older one that has not run.
    handler.removeCallbacks(pendingFragmentTask)
    when {
      fragment.isAdded -> handler.post(pendingFragmentTask)
      else -> handler.postDelayed(pendingFragmentTask, delay)
    }
  }

  // endregion

  // region [ LoadListener overrides ]

  override fun onLoadStarted() {}

  /**
   * Empty defaults let subclasses override only the callbacks they need.
   */
  override fun onLoadFinished() {}

  // endregion

  // region [ Private data model ]

  private data class PendingFragmentData(
    val fragment: Fragment,
    val tag: String,
    val containerViewId: Int,
    val allowStateLoss: Boolean,
    val enterAnimation: Int,
    val exitAnimation: Int
  )

  // endregion

  // region [ Companion objects ]

  companion object

  // endregion
}
