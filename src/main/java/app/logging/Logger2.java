package app.logging;

/** Same facade as app.log.Logger2, under the name other files import. */
public final class Logger2 extends app.log.Logger2 {
    private Logger2() {
    }
}
