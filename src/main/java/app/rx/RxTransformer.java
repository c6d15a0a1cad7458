package app.rx;

/**
 * Scheduling policy handed to the searchable view models (BaseViewModel). The app binds one
 * implementation, DefaultRxTransformer, through AppModule.
 */
public interface RxTransformer {
}
