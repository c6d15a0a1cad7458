// Stand-in for firebase-components' Subscriber: registers a handler for events of one type.
package com.google.firebase.events;

import java.util.concurrent.Executor;

public interface Subscriber {
    <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler);
}
