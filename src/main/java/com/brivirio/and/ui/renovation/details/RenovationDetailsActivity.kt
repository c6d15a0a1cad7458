/*
 * Shows a renovation item in the event details layout. onCreate fills the title and image from the
 * launching intent, observes the view model, then sets the id so loading starts. onStateChanged
 * routes each Resource to the spinner, an error toast or bind, and bind overwrites the intent's
 * values with the loaded ShopInfo. share reads the same id from the intent and the title shown on
 * screen.
 */
package com.brivirio.and.ui.renovation.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.data.Resource
import app.data.ResourceStatus
import app.model.ShopInfo
import app.renovation.RenovationDetailsViewModel
import app.util.StringExtensions
import app.util.setGone
import app.util.setVisible
import app.util.setVisibleIf
import app.util2.ShareHelper
import com.brivirio.and.R
import com.brivirio.and.ui.BaseActivity
import com.brivirio.and.views.BaseImageView
import com.brivirio.and.views.ManuProgressBar
import com.google.android.material.appbar.CollapsingToolbarLayout
import javax.inject.Inject

/**
 * One renovation news item, in the shape of the event details: the launcher's title and image show
 * at once, the loaded item replaces them; share is offered unless the item is app-only.
 */
class RenovationDetailsActivity : BaseActivity() {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  /**
   * Created on first access in onCreate; viewModelFactory must be injected before then, or the
   * lateinit read throws.
   */
  private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[RenovationDetailsViewModel::class.java] }

  /**
   * Read from the intent on every access; a missing extra gives -1, which share refuses.
   */
  private val renovationId: Int get() = intent.getIntExtra(ID_KEY, -1)

  private val progressBar: ManuProgressBar get() = findViewById<ManuProgressBar>(R.id.progress_bar)!!

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_event_details)
    makeStatusBarTransparent()
    enableLightStatusBar()
    findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)!!.apply {
      // The expanded title is transparent so only the event_title text shows over the image; the
      // collapsed bar shows the section title.
      setExpandedTitleColor(ContextCompat.getColor(context, android.R.color.transparent))
      setCollapsedTitleTextColor(ContextCompat.getColor(context, R.color.text_color))
      title = getString(R.string.home_renovation_title)
    }
    // Intent values show before any load; a null extra becomes an empty string, which share treats
    // as no title.
    findViewById<TextView>(R.id.event_title)!!.text = intent.getStringExtra(TITLE_KEY) ?: ""
    findViewById<BaseImageView>(R.id.event_photo)!!.apply {
      loadImage(intent.getStringExtra(IMAGE_KEY) ?: "", R.drawable.white_placeholder, R.drawable.image_placeholder)
      // The same name EventsAdapter gives the list image, so the shared element matches.
      transitionName = getString(R.string.event_image_transition_name, renovationId)
    }
    viewModel.renovationDetails.observe(this) { onStateChanged(it) }
    viewModel.setRenovationId(renovationId)
    runAfterFirstDraw()
  }

  private fun onStateChanged(resource: Resource<ShopInfo>?) {
    // A null resource or any other status leaves the screen as it is.
    when (resource?.status) {
      ResourceStatus.LOADING -> {
        progressBar.setVisible()
        // Data cached while loading is shown at once, with the spinner still up.
        resource.data?.let { bind(it) }
      }
      ResourceStatus.ERROR -> {
        progressBar.setGone()
        // The toast leaves whatever was bound last, the intent's values or an earlier load, on
        // screen.
        Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show()
      }
      ResourceStatus.SUCCESS -> {
        progressBar.setGone()
        resource.data?.let { bind(it) }
      }
      else -> {}
    }
  }

  /** Title, HTML content (address) and picture (phone), as the repository maps a news item. */
  private fun bind(info: ShopInfo) {
    findViewById<TextView>(R.id.event_address)!!.text = StringExtensions.toSpannedHtml(info.address)
    findViewById<TextView>(R.id.event_title)!!.text = info.title
    findViewById<BaseImageView>(R.id.event_photo)!!.loadImage(info.phone, R.drawable.white_placeholder, R.drawable.image_placeholder)
    findViewById<FrameLayout>(R.id.share_layout)!!.apply {
      // The share button shows only when isOpen is false; the click listener is set again on every
      // bind.
      setVisibleIf(!info.isOpen)
      setOnClickListener { share() }
    }
  }

  private fun share() {
    if (findViewById<TextView>(R.id.event_title)!!.text.isEmpty() || renovationId == -1) {
      Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show()
      return
    }
    val shareIntent = ShareHelper.instance.createNewsShareIntent(this, renovationId)
    // With no app able to take the share intent, a toast replaces the chooser.
    if (ShareHelper.instance.canResolveIntent(shareIntent, this)) {
      startActivity(Intent.createChooser(shareIntent, getString(R.string.share_intent_chooser)))
    } else {
      Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show()
    }
  }

  companion object {
    private const val ID_KEY = "renovationIdKey"
    private const val TITLE_KEY = "TITLE_ID_KEY"
    private const val IMAGE_KEY = "IMAGE_URL_KEY"

    fun createIntent(context: Context, id: Int, title: String?, image: String?): Intent =
      Intent(context, RenovationDetailsActivity::class.java)
        .putExtra(ID_KEY, id)
        .putExtra(TITLE_KEY, title)
        .putExtra(IMAGE_KEY, image)
  }
}
