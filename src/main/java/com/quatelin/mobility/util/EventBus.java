package com.quatelin.mobility.util;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app-wide event bus object, one per application component (see ApplicationComponent).
 */
@Singleton
public class EventBus {

    @Inject
    public EventBus() {
    }
}
