/*
 * Stands in for Google Places' com.google.android.libraries.places.api.model.AutocompletePrediction
 * (plain value, no Google servers).
 */
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

/**
 * One suggestion for typed text: the place's id, its name (primary text) and address (secondary
 * text). The stand-in does not mark the matched words, so the style is not applied.
 */
public final class AutocompletePrediction {

    private final String mPlaceId;
    private final String mPrimaryText;
    private final String mSecondaryText;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
        mPlaceId = placeId;
        mPrimaryText = primaryText;
        mSecondaryText = secondaryText;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(mPrimaryText);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(mSecondaryText);
    }
}
