package app.signin;

/**
 * Fills the extra constructor slot of SignInOptions; never read.
 */
final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
