/*
 * Builds a letter index beside a list, with one inflated item per index letter, each tagged with
 * its letter. On touch it finds the item under the finger, asks the bound PositionResolver for
 * that letter's adapter position, scrolls the bound LinearLayoutManager there and highlights the
 * letter. Touches are ignored until bind is called. Both bound objects are held weakly, so this
 * view does not keep them alive.
 */
package com.brivirio.and.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.util.getColorCompat

import com.brivirio.and.R

import java.lang.ref.WeakReference

class FastScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), View.OnTouchListener {
	
	interface PositionResolver {
		fun indexOf(letter: String): Int
	}
	
	private var adapterRef: WeakReference<PositionResolver>? = null
	private var layoutManagerRef: WeakReference<LinearLayoutManager>? = null
	
	private val red by lazy { context.getColorCompat(R.color.accent) }
	private val white by lazy { context.getColorCompat(R.color.white) }
	private val black by lazy { context.getColorCompat(R.color.black_two) }
	/**
	 * NO_TAG equals no index letter, so the first highlight of any letter repaints all items.
	 */
	private var selectedTag = "NO_TAG"
	
	init {
		populate(context)
	}
	
	private fun populate(context: Context) {
		this@FastScrollView.removeAllViews()
		val inflater = LayoutInflater.from(context)
		indexLetters.forEach { letter ->
			val item = inflater.inflate(R.layout.fast_scroll_bar_item, this@FastScrollView, false)
			val letterView = item.findViewById<View>(R.id.text_fast_scroll) as TextView
			letterView.text = letter
			item.tag = letter
			this@FastScrollView.addView(item)
		}
		this@FastScrollView.setOnTouchListener(this@FastScrollView)
	}
	
	fun highlight(name: String) {
		
		// Repeated moves over the same letter skip the repaint loop.
		if (selectedTag == name) return
		selectedTag = name
		
		for (i in 0 until childCount) {
			val view = getChildAt(i)
			val alphaItemView = view.findViewById<TextView>(R.id.text_fast_scroll)!!
			
			if (view.tag == name) {
				alphaItemView.setTextColor(white)
				alphaItemView.setBackgroundColor(red)
			} else {
				alphaItemView.setTextColor(black)
				alphaItemView.setBackgroundColor(white)
			}
		}
	}
	
	fun bind(adapterInterface: PositionResolver, linearLayoutManager: LinearLayoutManager) {
		this@FastScrollView.adapterRef = WeakReference(adapterInterface)
		this@FastScrollView.layoutManagerRef = WeakReference(linearLayoutManager)
	}
	
	// Scrolls the list to the section of the letter under the touch point.
	override fun onTouch(v: View, event: MotionEvent): Boolean {
		val lm = layoutManagerRef ?: return false
		val ad = adapterRef ?: return false
		
		var handled = false
		var target = ""
		
		val x = Math.round(event.x)
		val y = Math.round(event.y)
		childs@ for (i in 0 until childCount) {
			val child = getChildAt(i)
			// The bounds are strict, so a touch exactly on an item edge matches no item; nothing
			// scrolls or highlights, but the event is still consumed.
			if (x > child.left && x < child.right && y > child.top && y < child.bottom) {
				target = child.tag as String
				// A resolver that has been garbage-collected gives 0, scrolling to the top. A
				// result of -1 means the letter has no section, so only the highlight changes.
				val position = ad.get()?.indexOf(target) ?: 0
				if (position != -1) {
					val foundView = lm.get()?.findViewByPosition(position)
					if (foundView != null) {
						// A laid-out item is scrolled to only if no part of it shows. For example,
						// if the resolver maps "B" to 12 and item 12 is off screen, item 12 is
						// placed 20 pixels below the list's top edge.
						val visible = lm.get()?.isViewPartiallyVisible(foundView, false, true) ?: false
						if (!visible) lm.get()?.scrollToPositionWithOffset(position, 20)
					} else {
						lm.get()?.scrollToPositionWithOffset(position, 20)
					}
				}
				handled = true
				break@childs
			}
		}
		
		if (handled) highlight(target)
		// True is returned even on a miss, so every later event of the gesture keeps reaching this
		// listener.
		return true
	}
	
	companion object {
		private val indexLetters = arrayOf("0-9", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
				"Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z")
	}
}
