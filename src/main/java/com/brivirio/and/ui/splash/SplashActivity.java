/*
 * Shows a splash screen, starts background work, then routes the launch intent to a screen and
 * closes itself. On creation it enters immersive mode and queues work with an empty intent before
 * routing. If the launch intent has both "eventId" and "idEventCategory" as integer strings and
 * the category is in the EVENT or PROMOTION set, it opens event or promotion details on top of a
 * built parent back stack. Otherwise it opens the main screen. Each route calls finish(), so the
 * splash never stays on the back stack.
 */
package com.brivirio.and.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.TaskStackBuilder;

import app.util.StringExtensions;

import com.brivirio.and.GraphIntentService;
import com.brivirio.and.models.dto.EventDtoCategoryIdType;
import com.brivirio.and.ui.BaseActivity;
import com.brivirio.and.ui.events.details.EventDetailsActivity;
import com.brivirio.and.ui.main.MainActivity;
import com.brivirio.and.ui.promotions.details.PromotionDetailsActivity;

import timber.log.Timber;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SplashActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Returns false, so main opens, when either extra does not parse as an integer or the category
     * is in neither the EVENT nor the PROMOTION set.
     */
    private final boolean tryOpenFromIntent(Intent intent) {
        String eventIdExtra = intent.getStringExtra("eventId");
        // A missing extra or a null result from toIntOrNull ends the attempt here. The category is
        // then never read.
        Number eventIdNumber = eventIdExtra != null ? StringExtensions.toIntOrNull(eventIdExtra) : null;
        if (eventIdNumber == null) {
            return false;
        }
        int eventId = eventIdNumber.intValue();

        String categoryIdExtra = intent.getStringExtra("idEventCategory");
        Number categoryIdNumber = categoryIdExtra != null ? StringExtensions.toIntOrNull(categoryIdExtra) : null;
        if (categoryIdNumber == null) {
            return false;
        }
        int categoryId = categoryIdNumber.intValue();

        Timber.i("eventId: %d, idEventCategory: %d", new Object[]{eventId, categoryId});

        // EVENT is checked before PROMOTION, so a category id found in both sets opens event
        // details.
        if (com.brivirio.and.models.dto.EventDtoCategoryIdType.EVENT.getCategoryIds().contains(categoryId)) {
            // The extras are removed from the activity's own intent before navigating. A later
            // handleIncomingIntent on the same intent then fails the hasExtra check and opens main
            // instead of reopening details.
            this.clearIntentExtras(intent);
            this.openEventDetails(eventId);
            return true;
        } else if (com.brivirio.and.models.dto.EventDtoCategoryIdType.PROMOTION.getCategoryIds().contains(categoryId)) {
            this.clearIntentExtras(intent);
            this.openPromotionDetails(eventId);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only these two keys are removed; any other extras on the intent are left as they are.
     */
    private final void clearIntentExtras(Intent intent) {
        intent.removeExtra("eventId");
        intent.removeExtra("idEventCategory");
    }

    private final void handleIncomingIntent() {
        Intent intent = getIntent();
        // Both extras must be present. If either is absent, tryOpenFromIntent is skipped and main
        // opens.
        if (intent.hasExtra("eventId") && intent.hasExtra("idEventCategory")) {
            if (tryOpenFromIntent(intent)) {
                return;
            }
        }
        openMain();
    }

    private final void openEventDetails(int eventId) {
        Intent intent = EventDetailsActivity.LAUNCHER.createIntent(this, eventId, null, null);
        // addNextIntentWithParentStack puts the target's declared parent activities below it, so
        // Back from details leads to the parent instead of leaving the app.
        TaskStackBuilder create = TaskStackBuilder.create(this);
        create.addNextIntentWithParentStack(intent);
        create.startActivities();
        finish();
    }

    private final void openMain() {
        // The last three arguments are left at their defaults (null).
        MainActivity.Companion.start(this, com.brivirio.and.ui.splash.SplashActivity.class, null, null, null);
        finish();
    }

    private final void openPromotionDetails(int promotionId) {
        // The promotion is opened with the id taken from the "eventId" extra.
        Intent intent = PromotionDetailsActivity.Companion.createIntent(this, promotionId, null, null, false);
        TaskStackBuilder create = TaskStackBuilder.create(this);
        create.addNextIntentWithParentStack(intent);
        create.startActivities();
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        enterImmersiveMode();
        // Work is queued before routing, because each routing path finishes this activity.
        GraphIntentService.companion.enqueueWork(this, new Intent());
        handleIncomingIntent();
    }
}
