/*
 * Sets up the toolbar and puts a ShoppingFragment built with newInstance(2) into the container,
 * once per fresh start.
 */
package com.brivirio.and.ui.more

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.shop.category.ShoppingFragment
import com.brivirio.and.R
import com.brivirio.and.ui.BaseActivity

/**
 * Hosts the favourite shops list (ShoppingFragment type 2).
 */
class FavouriteShopsActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_favourite_shops)
    val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
    toolbar.setTitle(R.string.more_favourite_shops_title)
    setSupportActionBar(toolbar)
    // After recreation, the fragment manager restores the earlier fragment under its tag.
    // Replacing only on a fresh start avoids a second copy.
    if (savedInstanceState == null) {
      supportFragmentManager.beginTransaction()
        .replace(R.id.container, ShoppingFragment.newInstance(2), "ShoppingFragment")
        .commit()
    }
  }

  companion object {
    fun start(context: Context) {
      context.startActivity(Intent(context, FavouriteShopsActivity::class.java))
    }
  }
}
