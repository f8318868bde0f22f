package com.quatelin.mobility.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the ConfigComponent: one instance per activity, kept across configuration changes.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface Config {
}
