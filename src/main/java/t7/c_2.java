package t7;

import javax.inject.Provider;

/**
 * Provider subtype with no added methods. HomeModuleFactory and d_2 implement it.
 */
public interface c_2<T> extends Provider<T> {

}
