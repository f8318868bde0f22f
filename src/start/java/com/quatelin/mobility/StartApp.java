package com.quatelin.mobility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app: {@code mvn -B test -Dtest=StartApp [-Ddeeplink=vajaunt://claim/ABC123]}. Starts the
 * stub server, opens the activity the launcher (or the link) resolves to, follows the screens the
 * app opens on its own until it waits for the person, then prints that screen's texts (and those
 * of any dialog over it) and saves a picture of it as {@code target/start/<Activity>.png}.
 * Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String link = System.getProperty("deeplink", "");
        Intent intent = link.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null) {
            throw new AssertionError("No activity of the app opens " + intent);
        }
        intent.setClassName(app, target.activityInfo.name);
        Activity screen = launch((Class<Activity>) Class.forName(target.activityInfo.name), intent).get();
        while (settle(screen)) {
            screen = follow(screen).get();
        }

        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialogs.add(dialog);
            }
        }
        StringBuilder out = new StringBuilder("\n==== Screen: " + screen.getClass().getSimpleName() + " ====\n");
        onScreen(screen.getWindow().getDecorView(), out);
        for (Dialog dialog : dialogs) {
            out.append("---- Dialog ----\n");
            onScreen(dialog.getWindow().getDecorView(), out);
        }
        File png = new File("target/start", screen.getClass().getSimpleName() + ".png");
        save(screen.getWindow().getDecorView(), dialogs, png);
        System.out.println(out.append("==== Picture: ").append(png.getAbsolutePath()).append(" ====\n"));
    }

    /**
     * Runs the main looper (and lets answers of the stub server come in) until the screen starts
     * another activity, or two seconds pass without that.
     *
     * @return whether the screen started another activity
     */
    private static boolean settle(Activity screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (shadowOf(screen).peekNextStartedActivity() != null) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Adds the texts a person sees under the view (a field's hint while it is empty), one a line. */
    private static void onScreen(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        CharSequence text = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text = textView.getText().length() == 0 ? textView.getHint() : textView.getTransformationMethod() == null
                    ? textView.getText() : textView.getTransformationMethod().getTransformation(textView.getText(), textView);
        } else if (view instanceof TextInputLayout && ((TextInputLayout) view).getEditText() != null
                && ((TextInputLayout) view).getEditText().length() == 0) {
            text = ((TextInputLayout) view).getHint();
        }
        if (text != null && text.length() > 0) {
            out.append("  ").append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                onScreen(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the window and, dimmed behind them, the dialogs centred over it into a PNG. */
    private static void save(View window, List<Dialog> dialogs, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        for (Dialog dialog : dialogs) {
            View view = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            canvas.save();
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
