/*
 * Callback receiving the ServiceDetails of a tapped service category row.
 */
package app.listing;

import app.model.ServiceDetails;

public interface ServiceCategoryClickListener {
    void onServiceCategoryClick(ServiceDetails serviceDetails);
}
