/*
 * Holds a payload together with its Class token, exposes both through getters and prints them in
 * toString.
 */
package app.event;

public class Event<T> {
    private Class<T> type;
    private T payload;

    @Override
    public String toString() {
        return String.format("Event{type: %s, payload: %s}", type, payload);
    }

    public T getPayload() {
        return payload;
    }

    public Class<T> getType() {
        return type;
    }

}
