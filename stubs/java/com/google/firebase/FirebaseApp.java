// Stand-in for firebase-common's FirebaseApp, with only the members the app calls (this project
// has no google-services configuration, so there is one default app with data collection on).
package com.google.firebase;

public class FirebaseApp {
    private FirebaseApp() {
    }

    public boolean isDefaultApp() {
        return true;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return true;
    }
}
