/*
 * Each constant holds a fixed three-id list taken from EventDtoType when the enum initialises, and
 * getCategoryIds hands out that same list.
 */
package com.brivirio.and.models.dto;

import java.util.Arrays;
import java.util.List;

/**
 * Groups the event category ids (see EventDtoType) into the two lists the app shows apart: events
 * and promotions.
 */
public enum EventDtoCategoryIdType {
    /**
     * Arrays.asList gives fixed-size lists, so callers can't add or remove ids.
     */
    EVENT(Arrays.asList(EventDtoType.Event.getCategoryId(), EventDtoType.Culture.getCategoryId(), EventDtoType.Pubs.getCategoryId())),
    PROMOTION(Arrays.asList(EventDtoType.News.getCategoryId(), EventDtoType.Prices.getCategoryId(), EventDtoType.CouponNotification.getCategoryId()));

    private final List<Integer> categoryIds;

    EventDtoCategoryIdType(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public final List<Integer> getCategoryIds() {
        return this.categoryIds;
    }
}
