package com.quatelin.utils.accessibility;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.accessibility.AccessibilityManager;

/**
 * Speaks short messages aloud for screen-reader users (text to speech). Messages are spoken only
 * while accessibility with touch exploration (e.g. TalkBack) is on; otherwise they are dropped.
 */
public final class TextSpeaker implements TextToSpeech.OnInitListener {

    private static final String UTTERANCE_ID = "TextSpeaker";

    private static TextSpeaker sInstance;

    private final Context mContext;
    private final AccessibilityManager mAccessibilityManager;
    private TextToSpeech mTextToSpeech;
    private boolean mReady;
    /**
     * The last message asked for before the engine was ready; spoken once it is.
     */
    private String mPendingMessage;

    private TextSpeaker(Context context) {
        mContext = context;
        mAccessibilityManager = context == null
                ? null : (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /**
     * @param context any context of the application; null (e.g. a detached fragment's) keeps the
     *                current speaker, or gives a silent one when there is none yet
     * @return the speaker of this application, created on first use
     */
    public static synchronized TextSpeaker getInstance(Context context) {
        Context appContext = context == null ? null : context.getApplicationContext();
        if (sInstance == null || (appContext != null && sInstance.mContext != appContext)) {
            if (sInstance != null) {
                sInstance.shutdown();
            }
            sInstance = new TextSpeaker(appContext);
        }
        return sInstance;
    }

    /**
     * Speaks the message, replacing whatever is being spoken, when accessibility is on.
     */
    public void accessibilityMessage(String message) {
        if (!isAccessibilityEnabled() || message == null) {
            return;
        }
        if (mTextToSpeech == null) {
            mTextToSpeech = new TextToSpeech(mContext, this);
        }
        if (mReady) {
            mTextToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
        } else {
            mPendingMessage = message;
        }
    }

    /**
     * Stops the message being spoken.
     */
    public void stopTextSpeaker() {
        mPendingMessage = null;
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
        }
    }

    /**
     * @return true while accessibility with touch exploration is on
     */
    public boolean isAccessibilityEnabled() {
        return mAccessibilityManager != null && mAccessibilityManager.isEnabled()
                && mAccessibilityManager.isTouchExplorationEnabled();
    }

    public AccessibilityManager getAccessibilityManager() {
        return mAccessibilityManager;
    }

    @Override
    public void onInit(int status) {
        mReady = status == TextToSpeech.SUCCESS;
        if (mReady && mPendingMessage != null) {
            mTextToSpeech.speak(mPendingMessage, TextToSpeech.QUEUE_FLUSH, null, UTTERANCE_ID);
        }
        mPendingMessage = null;
    }

    private void shutdown() {
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        mReady = false;
    }
}
