package com.quatelin.mobility.injection.component;

import com.quatelin.mobility.injection.Config;
import com.quatelin.mobility.injection.module.ActivityModule;

import dagger.Component;

/**
 * Per-activity component that survives configuration changes (the activities cache it by their
 * id). Presenters scoped @Config live as long as it does.
 */
@Config
@Component(dependencies = ApplicationComponent.class)
public interface ConfigComponent {

    ActivityComponent activityComponent(ActivityModule activityModule);
}
