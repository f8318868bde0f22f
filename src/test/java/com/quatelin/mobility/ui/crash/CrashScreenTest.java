/*
 * Checks two sides of crash handling. An exception left uncaught on a worker thread must leave the
 * alarm manager with nothing scheduled. The crash screen, given a stack trace in its intent, must
 * show that trace with the file-and-line reference coloured. Below it, a fixed block of build and
 * device details ends with the device time, which is only checked to be close to now.
 */
package com.quatelin.mobility.ui.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.databinding.DataBindingUtil;

import com.quatelin.mobility.AppTestBase;
import com.quatelin.mobility.R;
import com.quatelin.mobility.databinding.ActivityCrashScreenBinding;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The crash screen, and the handler that would schedule it (closed in this production build). */
public class CrashScreenTest extends AppTestBase {

    @Test
    public void uncaughtExceptionSchedulesNoCrashScreenInThisBuild() throws Exception {
        // The thread throws and dies; the default uncaught handler runs on it before it ends, so
        // after join the handler has finished and the alarms can be read.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("crash on a worker");
        });
        thread.start();
        thread.join();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void crashScreenShowsTraceAndDetails() {
        // The single frame ends in a file:line pair in parentheses, the part the screen is
        // expected to colour.
        String trace = "java.lang.IllegalStateException: boom\n\tat com.quatelin.mobility.ui.main.MainActivity.onResume(MainActivity.java:120)";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashScreenActivity.class)
                .putExtra(CrashScreenActivity.BUNDLE_EXCEPTION_KEY, trace);
        CrashScreenActivity screen = launch(CrashScreenActivity.class, intent).get();
        // findBinding walks up from the details view to the layout root, giving the binding for
        // the whole screen.
        ActivityCrashScreenBinding binding = DataBindingUtil.findBinding(screen.findViewById(R.id.text_crash_details));

        Spanned shown = (Spanned) binding.textCrashStacktrace.getText();
        assertEquals(trace, shown.toString());
        ForegroundColorSpan[] spans = shown.getSpans(0, shown.length(), ForegroundColorSpan.class);
        // Only the first coloured span is checked; it must cover exactly the file name and line,
        // not the parentheses.
        assertEquals("MainActivity.java:120", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());

        List<String> details = Arrays.asList(binding.textCrashDetails.getText().toString().split("\n"));
        // These six lines are fixed for this build and the test runtime's Build fields, so a
        // change to the build's version, id, agency or environment changes them too.
        assertEquals(Arrays.asList("Build version = 2.8.2-36-11bfb5c13", "Application id = com.quatelin.vajaunt",
                "Device version = " + Build.VERSION.SDK_INT, "Device = " + Build.DEVICE, "Agency = us_va_jaunt",
                "Environment = production"), details.subList(0, 6));
        // The seventh line is parsed after its label and accepted within 60 000 ms of the clock,
        // since the moment it was rendered is not known exactly.
        DateTime time = DateTime.parse(details.get(6).substring("Device Time = ".length()));
        assertTrue(Math.abs(time.getMillis() - System.currentTimeMillis()) < 60_000);
    }
}
