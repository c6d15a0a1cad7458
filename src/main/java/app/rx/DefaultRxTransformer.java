package app.rx;

/**
 * The RxTransformer that AppModule provides.
 */
public final class DefaultRxTransformer implements RxTransformer {
}
