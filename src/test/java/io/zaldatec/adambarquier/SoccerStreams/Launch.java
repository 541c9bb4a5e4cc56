/*
 * Launches the app's screen under Robolectric the way the phone's launcher does, and gives other
 * tests its layout. start() prints what the screen shows instead of asserting it. launch() asks
 * the package manager for the package's launch intent, so the manifest decides which activity
 * starts, and then drives that activity through setup().
 */
package io.zaldatec.adambarquier.SoccerStreams;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone does, under Robolectric, and prints what the screen shows. Run it
 * with {@code mvn -q test -Dtest=Launch}; surefire's default patterns leave it out of the suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /** Starts the manifest's launcher activity with its launch intent. */
    static Streams launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line then
        // fails.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so onCreate has built the
        // content before this returns. The cast requires the launcher activity to be Streams.
        return (Streams) Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The screen's content layout, which holds its components' views. */
    static LinearLayout content(Activity screen) {
        // The content frame's first child is the vertical layout that Form.onCreate passed to
        // setContentView.
        return (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void start() throws Exception {
        Streams screen = launch();
        LinearLayout content = content(screen);
        System.out.println("Title: " + screen.getTitle() + " (title bar " + (screen.getActionBar().isShowing() ? "shown" : "hidden") + ")");
        // Prints the colour as eight hex digits of ARGB, so opaque black shows as #FF000000. The
        // cast assumes the background is a plain colour.
        System.out.printf("Background: #%08X%n", ((ColorDrawable) content.getBackground()).getColor());
        System.out.println("Portrait: " + (screen.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                + ", full screen: " + ((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0));
        for (int i = 0; i < content.getChildCount(); i++) {
            // Assumes every child of the layout is a TextView.
            TextView view = (TextView) content.getChildAt(i);
            // getTextSize is in pixels, so dividing by scaledDensity gives sp. Width and height
            // print -1 for MATCH_PARENT and -2 for WRAP_CONTENT.
            System.out.printf("%s: colour #%08X, %.0f sp, %d x %d px of %d x %d, text:%n  %s%n",
                    view.getClass().getSimpleName(), view.getCurrentTextColor(),
                    view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity,
                    view.getLayoutParams().width, view.getLayoutParams().height,
                    view.getResources().getDisplayMetrics().widthPixels, view.getResources().getDisplayMetrics().heightPixels,
                    view.getText());
        }
    }
}
