package t7;

import javax.inject.Provider;

/**
 * Caching provider. The delegate is asked under a lock and its result is kept for all later calls.
 * Both fields are volatile so the unlocked first read in get() sees a value published by another
 * thread.
 */
public final class b_2<T> implements Provider<T> {

   // Marks a value that has not been computed yet.
   private static final Object c = new Object();

   private volatile Provider<T> a;

   private volatile Object b = c;

   private b_2(Provider<T> delegate) {
      this.a = delegate;
   }

   /**
    * Returns a {@link Provider} that caches the value from the given delegate provider.
    *
    * @throws NullPointerException if delegate is null
    */
   public static <P extends Provider<T>, T> Provider<T> a(P delegate) {
      f_2.a(delegate);
      if (delegate instanceof b_2) {
         // Already caching; returned as is.
         @SuppressWarnings("unchecked")
         Provider<T> result = (Provider<T>) delegate;
         return result;
      }
      return new b_2<T>(delegate);
   }

   // Cycle detection: a recursive get() that stored a different value means a circular dependency.
   public static Object b(Object currentInstance, Object newInstance) {
      boolean isReentrant = !(currentInstance == c);
      if (isReentrant && currentInstance != newInstance) {
         throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                 + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
      }
      return newInstance;
   }

   /**
    * Returns the cached value, asking the delegate for it on the first call.
    *
    * @throws IllegalStateException if a recursive call returned a different value
    */
   @Override
   @SuppressWarnings("unchecked")
   public T get() {
      Object result = b;
      // Only the marker counts as not computed. A null from the delegate is stored and returned as
      // is.
      if (result == c) {
         synchronized (this) {
            result = b;
            if (result == c) {
               result = a.get();
               result = b(this.b, result);
               // If a.get() throws, b keeps the marker and a keeps the delegate, so the next call
               // retries.
               this.b = result;
               /* Null out the reference to the provider. We are never going to need it again, so we
                * can make it eligible for GC. */
               a = null;
            }
         }
      }
      return (T) result;
   }

}
