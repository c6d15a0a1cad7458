// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging needs Google's
// servers and a configured FirebaseApp). An intent started at the service is handed to handleIntent,
// as FCM does: action com.google.firebase.MESSAGING_EVENT with the message extras ("from",
// "gcm.notification.title", "gcm.notification.body", data keys) -> onMessageReceived;
// action com.google.firebase.messaging.NEW_TOKEN with extra "token" -> onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        } else if ("com.google.firebase.MESSAGING_EVENT".equals(action)) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The intent is handled on the calling thread here, while the library hands it to a
            // background worker and onMessageReceived runs there.
            handleIntent(intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
