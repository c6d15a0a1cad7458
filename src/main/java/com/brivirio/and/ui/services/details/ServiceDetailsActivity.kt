/*
 * Shows one service's details, starting from the list item passed in the launching intent and
 * filling in more once the view model loads it. setupViews binds the title, image and description
 * from the extra at once. It also sets transition names built from the item id and animates the
 * icon tint when the shared-element transition starts. onStart hands the id to the view model, and
 * each loaded ServiceDetails goes through observeService to bindServiceInfo, which shows or hides
 * the contact and location sections. Tapping location opens MainActivity with the loaded points
 * and shops.
 */
package com.brivirio.and.ui.services.details

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.SharedElementCallback
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.brivirio.and.R
import com.brivirio.and.models.map.ServiceMapPoint
import com.brivirio.and.models.map.ServiceMapPositions
import com.brivirio.and.ui.BaseActivity
import com.brivirio.and.ui.main.MainActivity
import com.brivirio.and.views.BaseImageView
import app.data.Resource
import app.util2.AddressFormatter
import app.listing.ServiceInfoListItem
import app.model.ServiceDetails
import app.services.ServiceDetailsViewModel
import app.util.StringExtensions
import app.util.getColorCompat
import app.util.setGone
import app.util.setVisibleIf
import javax.inject.Inject

class ServiceDetailsActivity : BaseActivity() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: ServiceDetailsViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(
        ServiceDetailsViewModel::class.java) }

    /**
     * Lazy so the colour is resolved only after the activity has a context, on first use.
     */
    private val blackColor: Int by lazy { getColorCompat(R.color.black) }
    private val iconColor: Int by lazy { getColorCompat(R.color.services_icon_color) }

    // Typed as the lookups here use it (the platform type the code was written against); a missing id still gives null.
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /**
     * Read from the intent on every access; requireNotNull throws IllegalArgumentException if the
     * activity was started without the extra that createIntent adds.
     */
    private val serviceInfo: ServiceInfoListItem
        get() = requireNotNull(intent.getParcelableExtra<ServiceInfoListItem>(SERVICE_ITEM_KEY))

    private fun animateColorFilter(@ColorInt from: Int, @ColorInt to: Int) {
        // Interpolates between the two ARGB colours over 350 ms, and each frame applies the
        // current colour through updateColorFilter.
        ValueAnimator.ofObject(ArgbEvaluator(), from, to).apply {
            addUpdateListener { updateColorFilter(it) }
            duration = 350L
        }.run { start() }
    }

    private fun updateColorFilter(animator: ValueAnimator) {
        val iconImage: BaseImageView = findViewById(R.id.service_image)
        // SRC_ATOP tints only the icon's non-transparent pixels with the animated colour.
        iconImage.setColorFilter(animator.animatedValue as Int, PorterDuff.Mode.SRC_ATOP)
    }

    private fun openMap() {
        // Does nothing until details have loaded, so a tap before then is ignored.
        val details = viewModel.serviceDetails.value?.data ?: return
        val points = details.points.map { ServiceMapPoint(it)  }
        MainActivity.start(
            context = this,
            serviceMapPositions = ServiceMapPositions(
                points= points,
                shops = details.shops
            )
        )
    }

    private fun setupViews() {
        findViewById<Toolbar>(R.id.toolbar).apply {
            setTitle(R.string.services_toolbar_title)
            setSupportActionBar(this)
        }

        val info = serviceInfo

        findViewById<BaseImageView>(R.id.service_image).apply {
            loadImage(info.image, R.drawable.white_placeholder, R.drawable.image_placeholder)
        }

        findViewById<TextView>(R.id.tv_details_title).apply {
            text = info.title
        }

        findViewById<TextView>(R.id.tv_details_info).apply {
            text = StringExtensions.toSpannedHtml(info.description)
        }

        findViewById<Toolbar>(R.id.toolbar).transitionName = getString(R.string.service_toolbar_transition_name)
        // The id is part of the name, so it must match the name the launching screen gave the same
        // item's icon, or that element will not animate.
        findViewById<BaseImageView>(R.id.service_image).transitionName = getString(R.string.service_icon_transition_name, info.id)
        findViewById<TextView>(R.id.tv_details_title).transitionName = getString(R.string.service_title_transition_name, info.id)
        viewModel.serviceDetails.observe(this) { observeService(it) }

        // Same 350 ms as the tint animation, so the colour change ends with the transition.
        window.sharedElementEnterTransition.duration = 350
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onSharedElementStart(sharedElementNames: List<String>, sharedElements: List<View>, sharedElementSnapshots: List<View>) {
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots)
                val icon = findViewById<BaseImageView>(R.id.service_image)
                // On the first run there is no filter yet, so the tint goes from iconColor to
                // blackColor. When the callback runs again the filter is set, so it goes from
                // black back to iconColor.
                val wasBlack = icon.colorFilter == null
                animateColorFilter(
                    if (wasBlack) iconColor else blackColor,
                    if (wasBlack) blackColor else iconColor
                )
            }
        })

        runAfterFirstDraw()
    }

    private fun observeService(resource: Resource<ServiceDetails>?) {
        // Null resources, or ones without data such as a loading state, leave the screen as it is.
        val details = resource?.data ?: return
        bindServiceInfo(details)
    }

    private fun bindServiceInfo(info: ServiceDetails) {

        // The pin is only ever hidden here, never shown again, even if later details do have
        // points or shops.
        if (info.points.isEmpty() && info.shops.isEmpty()) {
            findViewById<ImageView>(R.id.service_pin_icon).setGone()
        }

        val contactText = AddressFormatter.instance.formatContactInfo(
            info.phone,
            info.email,
            info.website,
            this
        )

        // An empty formatted string hides both the contact label and the text.
        val hasContact = contactText.isNotEmpty()

        findViewById<TextView>(R.id.contact_label).setVisibleIf(hasContact)
        findViewById<TextView>(R.id.contact_text).setVisibleIf(hasContact)
        findViewById<TextView>(R.id.contact_text).text = contactText

        findViewById<FrameLayout>(R.id.location_layout).apply {
            setVisibleIf(info.shops.isNotEmpty() || info.points.isNotEmpty())
            setOnClickListener(::onLocationClick)
        }
    }

    private fun onLocationClick(view: View) {
        openMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_details)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen passes the id to the view model again.
        viewModel.setServiceId(serviceInfo.id)
    }

    companion object {
        /**
         * The same key is used to write the extra in createIntent and to read it in serviceInfo.
         */
        val SERVICE_ITEM_KEY: String = "serviceItemKey"

        fun createIntent(context: Context, serviceInfo: ServiceInfoListItem): Intent {
            return Intent(context, ServiceDetailsActivity::class.java).apply {
                putExtra(SERVICE_ITEM_KEY, serviceInfo)
            }
        }
    }
}
