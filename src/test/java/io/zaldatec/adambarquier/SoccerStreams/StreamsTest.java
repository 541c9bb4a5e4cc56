/*
 * Checks what the Streams screen builds at launch and the Scheme procedures it exposes for its
 * form and global environments. It also checks how running its module again, while the Companion
 * flag is set, adds components to the already open form. The label's look is checked the same way
 * after launch and after the Companion load, through assertShowsArticle.
 */
package io.zaldatec.adambarquier.SoccerStreams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.appinventor.components.runtime.Label;
import com.google.youngandroid.runtime;

import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;

import kawa.lib.misc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamsTest {
    /**
     * Symbols are interned, so two calls with one name give the same object, which the assertSame
     * checks below rely on.
     */
    private static SimpleSymbol symbol(String name) {
        return misc.string$To$Symbol(name);
    }

    /** The label's view shows the soccer article, white, 16 sp, centred, 98 % of the screen. */
    private static void assertShowsArticle(TextView view) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // Only the opening words are compared, so the rest of the article may change without
        // breaking the test.
        assertTrue(view.getText().toString().startsWith("Soccer, game played by two teams on a rectangular field"));
        assertEquals(0xFFFFFFFF, view.getCurrentTextColor());
        // getTextSize is in pixels, so dividing by scaledDensity gives sp, with a small tolerance
        // for float rounding.
        assertEquals(16f, view.getTextSize() / metrics.scaledDensity, 0.01f);
        // TextView adds a vertical gravity when none is given, so only the horizontal bits are
        // compared.
        assertEquals(Gravity.CENTER_HORIZONTAL, view.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // Uses the same integer arithmetic as a 98 percent length: on a 320-pixel-wide screen, 320
        // * 98 / 100 = 313.
        assertEquals(metrics.widthPixels * 98 / 100, view.getLayoutParams().width);
        assertEquals(metrics.heightPixels * 98 / 100, view.getLayoutParams().height);
    }

    @Test
    public void launchShowsTheScreen() throws Exception {
        Streams screen = Launch.launch();
        LinearLayout content = Launch.content(screen);
        assertEquals("Soccer Streams", screen.getTitle().toString());
        assertFalse(screen.getActionBar().isShowing());
        assertEquals(0xFF000000, ((ColorDrawable) content.getBackground()).getColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The label is the only view, so its view is child 0.
        assertEquals(1, content.getChildCount());
        assertShowsArticle((TextView) content.getChildAt(0));
        // The field and the environment binding must be one and the same object.
        assertSame(screen.Etiqueta4, screen.lookupInFormEnvironment(symbol("Etiqueta4")));
        // The global environment is separate from the form environment and already holds
        // *the-null-value* after launch.
        assertTrue(screen.global$Mnvar$Mnenvironment.isBound(symbol("*the-null-value*")));
    }

    @Test
    public void environmentProceduresReachTheForm() throws Throwable {
        Streams screen = Launch.launch();
        SimpleSymbol name = symbol("score");
        screen.add$Mnto$Mnform$Mnenvironment.apply2(name, 3);
        assertEquals(3, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(name));
        assertEquals(Boolean.TRUE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(name));
        // Without a default, a missing name looks up as FALSE rather than throwing. With a default
        // given, the default comes back.
        assertEquals(Boolean.FALSE, screen.lookup$Mnin$Mnform$Mnenvironment.apply1(symbol("missing")));
        assertEquals("none", screen.lookup$Mnin$Mnform$Mnenvironment.apply2(symbol("missing"), "none"));
        assertEquals(Boolean.FALSE, screen.is$Mnbound$Mnin$Mnform$Mnenvironment.apply1(symbol("missing")));

        screen.add$Mnto$Mnglobal$Mnvar$Mnenvironment.apply2(name, 4);
        // This binding goes to the global variable environment, so score is 3 in the form
        // environment and 4 here.
        assertEquals(4, screen.global$Mnvar$Mnenvironment.get(name));
        assertEquals("Label", screen.get$Mnsimple$Mnname.apply1(screen.Etiqueta4));

        Procedure handler = new Procedure() {
            @Override
            public Object applyN(Object[] args) {
                return null;
            }
        };
        screen.add$Mnto$Mnform$Mnenvironment.apply2(symbol("Etiqueta4$Click"), handler);
        // lookup-handler finds the procedure bound under the component and event names joined by
        // $, here Etiqueta4$Click.
        assertSame(handler, screen.lookup$Mnhandler.apply2("Etiqueta4", "Click"));
    }

    @Test
    public void symbolAppendJoinsNamesIntoAnInternedSymbol() {
        // The names are joined in order, "any$" then "Label", and the result is the same interned
        // symbol as the joined name.
        assertSame(symbol("any$Label"), Streams.symbolAppend(new Object[] {symbol("any$"), symbol("Label")}));
    }

    @Test
    public void companionLoadsTheScreenIntoTheOpenForm() throws Exception {
        Streams screen = Launch.launch();
        // The REPL flag is static and shared by every test in the JVM, so it is saved here and
        // restored in finally.
        Object builtApp = runtime.$Stthis$Mnis$Mnthe$Mnrepl$St;
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        try {
            // Changed first, so the assertions can show that the module body sets the title and
            // background again.
            screen.Title("Draft");
            screen.BackgroundColor(0xFFFFFFFF);
            Streams module = new Streams();
            // Running the module body with the flag set is expected to add its components to the
            // already active form instead of creating a new screen.
            module.run();

            assertEquals("Soccer Streams", screen.getTitle().toString());
            LinearLayout content = Launch.content(screen);
            assertEquals(0xFF000000, ((ColorDrawable) content.getBackground()).getColor());
            // The launched label stays at child 0, and the label just added is child 1.
            assertEquals(2, content.getChildCount());
            assertShowsArticle((TextView) content.getChildAt(1));
            Object added = screen.lookupInFormEnvironment(symbol("Etiqueta4"));
            assertTrue(added instanceof Label);
            // The environment name now points to the new label, while the field still holds the
            // launched one.
            assertNotSame(screen.Etiqueta4, added);
            assertSame(LList.Empty, module.components$Mnto$Mncreate);
            assertSame(LList.Empty, module.form$Mndo$Mnafter$Mncreation);
        } finally {
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = builtApp;
        }
    }
}
