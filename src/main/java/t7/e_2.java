package t7;

import java.util.Collections;
import java.util.Map;

public final class e_2<K, V> {

   private final Map<K,V> a;

   private e_2(int expectedSize) {
      this.a = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
   }

   /**
    * The non-empty result is a read-only view of the backing map, so later c calls still show
    * through it. An empty builder returns the shared empty map instead.
    */
   public Map<K,V> a() {
      if (a.size() != 0) {
         return Collections.unmodifiableMap(a);
      }
      return Collections.emptyMap();
   }

   /**
    * Returns a builder suitable to build a {@link Map} containing the
    * provided number of entries.
    */
   public static <K, V> e_2<K, V> b(int expectedSize) {
      return new e_2<K, V>(expectedSize);
   }

   public e_2<K, V> c(K key, V value) {
      // A repeated key replaces the earlier value.
      a.put(key, value);
      return this;
   }

}
