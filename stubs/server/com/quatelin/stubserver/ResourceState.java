/*
 * Stands in for the agency resource service's store: the texts (about, terms, privacy, contact
 * and their "mod" variants) each agency publishes for the rider app.
 */
package com.quatelin.stubserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The agencies' resource texts by agency abbreviation and resource type. A test seeds it through
 * {@code state.area(ResourceState.class)}.
 */
public final class ResourceState {

    private final Map<String, String> mTexts = new HashMap<>();

    /**
     * Publishes (or replaces) a resource text, e.g. ("us_va_jaunt", "terms", "<p>..</p>").
     */
    public synchronized void put(String agency, String type, String text) {
        mTexts.put(agency + "/" + type, text);
    }

    /**
     * @return the text, or null when the agency publishes none of this type
     */
    synchronized String text(String agency, String type) {
        return mTexts.get(agency + "/" + type);
    }
}
