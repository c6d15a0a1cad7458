/*
 * Shows history cards in which seek bar progress sets the clip level of the old image's
 * ClipDrawable, each with a description that can be expanded. Each holder mirrors user drags
 * between a visible and an invisible seek bar and forwards the progress to the current clip.
 * Expansion is tracked by adapter position in the adapter's expandedPositions list. A tap on the
 * see-more text updates that list and requests a rebind with a string payload, which
 * bindWithPayloads turns into a refresh of only the expansion views.
 */
package app.listing

import android.graphics.drawable.ClipDrawable
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.list.ItemAdapter
import app.list.ItemViewHolder
import app.util.bindView
import app.util.setVisibleIf
import app.util2.SimpleSeekBarListener
import com.brivirio.and.R

class HistoryAdapter(
    items: MutableList<HistoryListItem>
) : ItemAdapter<HistoryListItem, HistoryAdapter.HistoryViewHolder>(items, null) {

    override fun getItemViewTypeLayout(viewType: Int) = R.layout.history_cardview

    override fun createViewHolder(v: View, viewType: Int) = HistoryViewHolder(v)

    inner class HistoryViewHolder : ItemViewHolder<HistoryListItem> {
        private var mDrawable: ClipDrawable? = null
        private val titleView by bindView<TextView>(R.id.history_cv_tv)
        private val newImageView by bindView<ImageView>(R.id.history_cv_new_iv)
        private val oldImageView by bindView<ImageView>(R.id.history_cv_old_iv)
        private val seekBar by bindView<SeekBar>(R.id.history_seek_bar)
        private val descriptionView by bindView<TextView>(R.id.history_display_description)
        private val seeMoreView by bindView<TextView>(R.id.history_see_more_tv)
        private val invisibleSeekBar by bindView<SeekBar>(R.id.history_invisible_seek_bar)

        init {
            // 10000 matches ClipDrawable's level range of 0 to 10000, so progress goes to setLevel
            // unchanged; 5000 clips the image to half.
            seekBar.max = 10000
            seekBar.progress = 5000
            invisibleSeekBar.max = 10000
            invisibleSeekBar.progress = 5000
            invisibleSeekBar.setPadding(0, 0, 0, 0)
            invisibleSeekBar.setOnSeekBarChangeListener(
                object : SimpleSeekBarListener() {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // Only user drags are mirrored; setting progress from code reports
                        // fromUser as false, so the two listeners do not keep triggering each
                        // other.
                        if (fromUser) {
                            mDrawable?.setLevel(progress)
                            this@HistoryViewHolder.seekBar.progress = progress
                        }
                    }
                }
            )
            seekBar.setOnSeekBarChangeListener(
                object : SimpleSeekBarListener() {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        if (fromUser) {
                            mDrawable?.setLevel(progress)
                            invisibleSeekBar.progress = progress
                        }
                    }
                }
            )
            seeMoreView.setOnClickListener {  onSeeMoreClicked(it) }
        }

        private fun onSeeMoreClicked(view: View) {
            // A GONE description means this tap expands; for example, tapping the collapsed card
            // at position 3 adds 3 to the list.
            val shouldExpand = descriptionView.visibility == View.GONE
            val pos = adapterPosition

            if (shouldExpand) {
                expandedPositions.add(pos)
            } else if (expandedPositions.isNotEmpty()) {
                // On a MutableList<Int>, remove takes the value, so this deletes one occurrence of
                // pos rather than the element at index pos.
                expandedPositions.remove(pos)
            }
            // bindWithPayloads matches this exact string, so the rebind refreshes only the
            // description and label and leaves seek bars and clip level as they are.
            notifyItemChanged(pos, "ExpandedStateChangedPayload")
        }

        private fun updateExpandedState() {
            val shouldExpand = expandedPositions.contains(adapterPosition)

            descriptionView.setVisibleIf(shouldExpand)
            seeMoreView.setText(if (shouldExpand) R.string.history_see_more_text_hide else R.string.history_see_more_text_show)
        }

        constructor(itemView: View) : super(itemView)

        // Holders are reused across items, so both seek bars and the clip are reset to half before
        // the stored expansion state is applied again.
        override fun bindItem(item: HistoryListItem) {
            titleView.setText(item.title)
            oldImageView.setImageDrawable(item.getLeftImageClip())
            newImageView.setImageResource(item.rightImageId)
            descriptionView.setText(item.description)
            seekBar.progress = 5000
            invisibleSeekBar.progress = 5000
            descriptionView.setVisibleIf(false)
            seeMoreView.setText(R.string.history_see_more_text_show)
            // The cast throws if getLeftImageClip did not supply a ClipDrawable; storing it in
            // mDrawable makes the listeners drive this item's clip.
            val clip = oldImageView.drawable as ClipDrawable
            clip.level = 5000
            setDrawable(clip)

            updateExpandedState()
        }

        override fun bindWithPayloads(item: HistoryListItem, payloads: MutableList<Any>) {
            // Any other payload, or none, falls back to the base class handling.
            if (payloads.contains("ExpandedStateChangedPayload")) {
                updateExpandedState()
            } else {
                super.bindWithPayloads(item, payloads)
            }
        }

        private fun setDrawable(drawable: ClipDrawable?) {
            mDrawable = drawable
        }
    }

    // Adapter positions whose description is currently expanded, kept per adapter
    private val expandedPositions: MutableList<Int> = mutableListOf()
}
