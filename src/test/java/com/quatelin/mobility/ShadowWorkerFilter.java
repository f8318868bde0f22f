package com.quatelin.mobility;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Filters as the platform does: performFiltering on a worker thread, publishResults on the main
 * looper (the host's default filters on the calling thread, where code that must not block the main
 * thread fails). Use with {@code @Config(shadows = ShadowWorkerFilter.class)}.
 */
@Implements(Filter.class)
public class ShadowWorkerFilter {

    @RealObject
    private Filter mRealFilter;

    @Implementation
    @SuppressWarnings("unchecked")
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Class<?> resultsType = ReflectionHelpers.loadClass(Filter.class.getClassLoader(), "android.widget.Filter$FilterResults");
        new Thread(() -> {
            Object results = ReflectionHelpers.callInstanceMethod(mRealFilter, "performFiltering",
                    ClassParameter.from(CharSequence.class, constraint));
            main.post(() -> {
                ReflectionHelpers.callInstanceMethod(mRealFilter, "publishResults",
                        ClassParameter.from(CharSequence.class, constraint),
                        new ClassParameter<>((Class<Object>) resultsType, results));
                if (listener != null) {
                    listener.onFilterComplete(results == null ? -1 : ReflectionHelpers.<Integer>getField(results, "count"));
                }
            });
        }, "Filter").start();
    }
}
