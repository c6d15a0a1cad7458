/*
 * Gives every grid position a span of one, so each home tile fills exactly one column.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

public final class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

   HomeSpanSizeLookup() {
   }

   @Override
   public int getSpanSize(int position) {
      return 1;
   }
}
