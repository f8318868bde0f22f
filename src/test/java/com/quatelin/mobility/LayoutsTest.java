/*
 * Inflates every XML file in the app's own layout folder inside a freshly set-up AppCompatActivity
 * that uses AppTheme. It finds each resource id by reflection on the generated R.layout class.
 * Failures are collected rather than thrown, so one run reports every broken layout with its
 * exception and cause.
 */
package com.quatelin.mobility;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Every layout of the app (src/main/res/layout, not the libraries') inflates in the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        List<String> failed = new ArrayList<>();
        for (File file : new File("src/main/res/layout").listFiles()) {
            // The file name without its extension is the R.layout field name: a file x.xml gives
            // the field x.
            String name = file.getName().replace(".xml", "");
            // A fresh host each time: a layout's <fragment> adds to the host's fragments.
            ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            // The theme must be set before setup creates the window, or the layout would inflate
            // in the activity's default theme.
            host.get().setTheme(R.style.AppTheme);
            AppCompatActivity activity = host.setup().get();
            try {
                // A file with no matching R.layout field throws here and is recorded like an
                // inflation error. Passing the content view with attachToRoot false resolves the
                // layout params against a real parent without adding the view to it.
                LayoutInflater.from(activity).inflate(R.layout.class.getField(name).getInt(null),
                        (ViewGroup) activity.findViewById(android.R.id.content), false);
            } catch (Exception e) {
                // Inflation errors usually wrap the real failure, so the cause is appended when
                // there is one.
                failed.add(name + ": " + e + (e.getCause() != null ? " <- " + e.getCause() : ""));
            }
            // Destroying each host keeps one layout's fragments and views from reaching the next
            // iteration.
            host.destroy();
        }
        // Comparing against the empty string makes a failing run print every failed layout, one
        // per line.
        assertEquals("", String.join("\n", failed));
    }
}
