package t7;

/**
 * Null checks that return their argument, so they can be used inline in assignments and calls.
 */
public final class f_2 {

   /**
    * Ensures that an object reference passed as a parameter to the calling method is not null.
    *
    * @param reference         an object reference
    * @param errorMessageTemplate a template for the exception message should the check fail.
    * The message is formed by replacing the single %s placeholder
    *                             in the template with {@code errorMessageArg}.
    * @param errorMessageArg       the argument to be substituted into the message template.
    *                             Converted to a String using {@link String#valueOf(Object)}.
    *                             Class instances produce their canonical name
    * @return the non-null reference that was validated
    * @throws NullPointerException  if {@code reference} is null
    * @throws IllegalArgumentException if {@code errorMessageTemplate} has no format specifiers
    * @throws IllegalArgumentException if {@code errorMessageTemplate} has more than one format specifier
    */
   public static <T> T c(T reference, String errorMessageTemplate, Object errorMessageArg) {
      // The template is checked only when reference is null, so a bad template goes unnoticed
      // while every reference is non-null. A null template throws NullPointerException from
      // indexOf.
      if (reference == null) {

         // how many format specifiers we have, "%s" is the only supported one
         int formatSpecifierIndex = errorMessageTemplate.indexOf("%s");

         if (formatSpecifierIndex < 0) {
            throw new IllegalArgumentException("errorMessageTemplate has no format specifiers");
         }

         // Equal first and last positions mean exactly one "%s". For "x %s y %s", indexOf gives 2
         // and lastIndexOf gives 7, so the template is rejected.
         if (formatSpecifierIndex != errorMessageTemplate.lastIndexOf("%s")) {
            throw new IllegalArgumentException("errorMessageTemplate has more than one format specifier");
         }

         String formattedErrorMessage;
         // getCanonicalName is null for anonymous and local classes. replace then throws its own
         // NullPointerException, without this message.
         if (errorMessageArg instanceof Class<?>) {
            formattedErrorMessage = ((Class<?>) errorMessageArg).getCanonicalName();
         }
         else {
            // A null argument becomes the text "null".
            formattedErrorMessage = String.valueOf(errorMessageArg);
         }

         String msg = errorMessageTemplate.replace("%s", formattedErrorMessage);
         throw new NullPointerException(msg);
      }
      return reference;
   }

   /**
    * Ensures that an object reference passed as a parameter to the calling method is not null.
    *
    * @param reference an object reference
    * @return the non-null reference that was validated
    * @throws NullPointerException          if {@code reference} is null
    */
   public static <T> T a(T reference) {
      if (reference == null) {
         throw new NullPointerException();
      }
      return reference;
   }

   /**
    * Ensures that an object reference passed as a parameter to the calling method is not null.
    *
    * @param reference an object reference
    * @param msg message being displayed if reference is null
    * @return the non-null reference that was validated
    * @throws NullPointerException if {@code reference} is null
    */
   public static <T> T b(T reference, String msg) {
      if (reference == null) {
         throw new NullPointerException(msg);
      }
      return reference;
   }

}
