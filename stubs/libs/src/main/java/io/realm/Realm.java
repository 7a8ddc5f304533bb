/*
 * Stand-in for Realm (io.realm). The served library loads its Android native library (librealm-jni)
 * in Realm.init, which cannot load under Robolectric. The app calls only Realm.init and keeps no
 * Realm data, so this one only remembers the application context it was given.
 */
package io.realm;

import android.content.Context;

public class Realm {
    private static Context applicationContext;

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext();
    }
}
