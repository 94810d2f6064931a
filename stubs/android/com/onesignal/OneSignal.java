/*
 * Setters ignore their arguments here, unlike OneSignal, which applies them.
 */
package com.onesignal;

import android.content.Context;
import android.util.Log;

/** Stand-in for the OneSignal push-notification SDK: init() only logs that it ran. */
public class OneSignal {
    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
            Log.i("OneSignal", "initialized");
        }
    }
}
