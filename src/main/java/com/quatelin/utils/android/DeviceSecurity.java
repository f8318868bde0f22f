package com.quatelin.utils.android;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Facts about the device's security setup.
 */
public final class DeviceSecurity {

    private DeviceSecurity() {
    }

    /**
     * @return true when the device is protected by a PIN, pattern or password (secure lock screen)
     */
    public static boolean doesDeviceHaveSecuritySetup(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }
}
