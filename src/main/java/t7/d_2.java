package t7;

/**
 * Factory holding one fixed instance. get() returns that same object every time.
 */
public final class d_2<T> implements c_2<T> {

   private static final d_2<Object> b = new d_2<Object>(null);

   private final T a;

   private d_2(T instance) {
      this.a = instance;
   }

   /**
    * Returns a factory that always supplies {@code instance}.
    *
    * @throws NullPointerException if instance is null
    */
   public static <T> c_2<T> a(T instance) {
      return new d_2<T>(f_2.b(instance, "instance cannot be null"));
   }

   @Override
   public T get() {
      return a;
   }
}
