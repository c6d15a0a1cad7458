/*
 * Shows a toolbar, HTML-formatted history text from string resources and a button that opens
 * HistoryDisplayActivity; start() is the way to open this screen.
 */
package com.brivirio.and.ui.history.text

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.util.StringExtensions
import com.brivirio.and.R
import com.brivirio.and.ui.BaseActivity
import com.brivirio.and.ui.history.display.HistoryDisplayActivity

/**
 * The mall's history text, with a button to the before/after photo comparison.
 */
class HistoryTextActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_history_text)
    // The !! calls throw at once if the layout lacks one of these ids.
    val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
    toolbar.setTitle(R.string.history_toolbar_title)
    setSupportActionBar(toolbar)
    // The resource text goes through toSpannedHtml, so markup in it is rendered rather than shown
    // as text.
    findViewById<TextView>(R.id.history_text)!!.text = StringExtensions.toSpannedHtml(getString(R.string.history_text))
    findViewById<TextView>(R.id.history_photos_button)!!.setOnClickListener {
      HistoryDisplayActivity.LAUNCHER.start(this)
    }
  }

  companion object {
    fun start(context: Context) {
      context.startActivity(Intent(context, HistoryTextActivity::class.java))
    }
  }
}
