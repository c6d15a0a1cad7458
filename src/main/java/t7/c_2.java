package t7;

import javax.inject.Provider;

/**
 * Provider subtype with no added methods. d_2 implements it.
 */
public interface c_2<T> extends Provider<T> {

}
