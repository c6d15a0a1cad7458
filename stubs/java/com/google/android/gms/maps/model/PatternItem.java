// Stand-in for com.google.android.gms.maps.model.PatternItem (play-services-maps).
package com.google.android.gms.maps.model;

/**
 * Carries no type or length, unlike the library's PatternItem, so every item in a pattern here
 * looks the same.
 */
public class PatternItem {
    PatternItem() {
    }
}
