/*
 * Shows a frame-animated loading image inside this FrameLayout and runs the animation only while
 * the view is visible. If loading the animation drawable throws OutOfMemoryError, the error is
 * logged and the layout stays without a running animation.
 */
package com.brivirio.and.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import timber.log.Timber
import app.util.inflateLayout

import com.brivirio.and.R

class ManuProgressBar @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0,
		defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
	
	private var animation: AnimationDrawable? = null
	
	init {
		loadAnimation()
	}
	
	private fun loadAnimation() {
		val layout = this.inflateLayout(R.layout.manu_progress_view, true)
		val image = layout.findViewById<ImageView>(R.id.progress_bar_image)!!
		// After OutOfMemoryError the animation stays null, and every later visibility change does
		// nothing.
		animation = try {
			image.setBackgroundResource(R.drawable.progress_bar_animation)
			image.background as AnimationDrawable
		} catch (e: OutOfMemoryError) {
			Timber.e(e)
			null
		}
	}
	
	/**
	 * Called when this view or an ancestor changes visibility. The checks ensure start runs only
	 * when the animation is stopped and stop only when it is running.
	 */
	override fun onVisibilityChanged(changedView: View, visibility: Int) {
		animation?.let {
			if (visibility == View.VISIBLE) {
				if (!it.isRunning) animation?.start()
			} else {
				if (it.isRunning) animation?.stop()
			}
		}
		super.onVisibilityChanged(changedView, visibility)
	}
}
