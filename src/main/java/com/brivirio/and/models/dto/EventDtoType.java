/*
 * Gives each named event kind a fixed integer category id, returned by getCategoryId. The ids skip
 * values: Prices has ordinal 4 but id 7.
 */
package com.brivirio.and.models.dto;

public enum EventDtoType {
    Event(1),
    News(2),
    Culture(3),
    Pubs(4),
    Prices(7),
    Notification(9),
    CouponNotification(17),
    Renovation(21);

    private final int categoryId;

    EventDtoType(int categoryId) {
        this.categoryId = categoryId;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }
}
