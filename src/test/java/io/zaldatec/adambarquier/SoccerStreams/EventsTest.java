/*
 * Checks how events reach the screen's Scheme-bound handlers, and how failures inside those
 * handlers become alerts or other events. Each test binds recording procedures in the form
 * environment under names such as Etiqueta4$Click. It registers the component names that
 * EventDispatcher should try, then raises events through EventDispatcher or through the screen's
 * Scheme procedures. Every handler appends its argument array to the shared calls list, so the
 * assertions read calls by index in the order the handlers ran. Alerts are read back through
 * Robolectric's latest dialog.
 */
package io.zaldatec.adambarquier.SoccerStreams;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.util.Log;

import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;

import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Procedure;

import java.util.ArrayList;
import java.util.List;

import kawa.lib.misc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Events raised through EventDispatcher, and the runtime errors that the screen reports. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * Relaunched before every test, so no bindings or registrations carry over from one test to
     * the next.
     */
    private Streams screen;
    /** The argument lists that the handlers bound by handle() were called with. */
    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void launch() throws Exception {
        screen = Launch.launch();
    }

    /** Binds a handler under name that records its arguments, then throws failure if given. */
    private void handle(String name, RuntimeException failure) {
        // Binding again under the same name replaces the earlier value, which
        // unboundNamesAreUnregisteredAndOtherObjectsAreNot relies on.
        screen.addToFormEnvironment(misc.string$To$Symbol(name), new Procedure() {
            @Override
            public Object applyN(Object[] args) {
                // Recorded before throwing, so a failing handler still counts in calls.
                calls.add(args);
                if (failure != null) {
                    throw failure;
                }
                return null;
            }
        });
    }

    private void register(String componentName, String eventName) {
        // The stub dispatcher tries only the component names registered for an event on this
        // screen, so binding a handler alone is not enough.
        EventDispatcher.registerEventForDelegation(screen, componentName, eventName);
    }

    private static void assertAlert(String title, String message) {
        // Only the most recent dialog is checked, and the cast fails if it is not an AlertDialog.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, shadowOf(alert).getTitle().toString());
        assertEquals(message, shadowOf(alert).getMessage().toString());
    }

    @Test
    public void registeredHandlerRunsWithTheEventsArguments() {
        register("Etiqueta4", "Click");
        handle("Etiqueta4$Click", null);
        // This is true because the Etiqueta4 handler ran, and the varargs reach that handler
        // unchanged as {7, "x"}.
        assertTrue(EventDispatcher.dispatchEvent(screen.Etiqueta4, "Click", 7, "x"));
        assertArrayEquals(new Object[] {7, "x"}, calls.get(0));
    }

    @Test
    public void genericHandlerLearnsWhetherTheEventWasHandled() {
        register("Etiqueta4", "Click");
        handle("Etiqueta4$Click", null);
        handle("any$Label$Click", null);
        handle("any$Streams$BackPressed", null);
        // calls[0] is Etiqueta4$Click. The generic any$Label$Click then gets the component, FALSE
        // because a specific handler already handled the event, and the event's arguments, so
        // calls[1] is {label, FALSE, 7}.
        EventDispatcher.dispatchEvent(screen.Etiqueta4, "Click", 7);
        // BackPressed was never registered, so no specific handler runs and the result is false.
        // any$Streams$BackPressed still runs and gets TRUE, giving calls[2] = {screen, TRUE}.
        assertFalse(EventDispatcher.dispatchEvent(screen, "BackPressed"));
        assertArrayEquals(new Object[] {screen.Etiqueta4, Boolean.FALSE, 7}, calls.get(1));
        assertArrayEquals(new Object[] {screen, Boolean.TRUE}, calls.get(2));
    }

    @Test
    public void unboundNamesAreUnregisteredAndOtherObjectsAreNot() {
        register("Ghost", "Click");
        register("Other", "Click");
        handle("Ghost$Click", null);
        handle("Other$Click", null);
        screen.addToFormEnvironment(misc.string$To$Symbol("Other"), "not the label");
        // Ghost is bound to nothing and Other is bound to a string, so neither names the label and
        // the event is not handled.
        assertFalse(EventDispatcher.dispatchEvent(screen.Etiqueta4, "Click"));

        // Binding Ghost to the label now still leaves the event unhandled, so the earlier failed
        // lookup dropped Ghost's registration. Other was bound, so it stayed registered.
        screen.addToFormEnvironment(misc.string$To$Symbol("Ghost"), screen.Etiqueta4);
        assertFalse(EventDispatcher.dispatchEvent(screen.Etiqueta4, "Click"));
        screen.addToFormEnvironment(misc.string$To$Symbol("Other"), screen.Etiqueta4);
        assertTrue(EventDispatcher.dispatchEvent(screen.Etiqueta4, "Click"));
        // Only Other$Click ever ran.
        assertEquals(1, calls.size());
    }

    /** Calls method from the Scheme side: its match step, then apply with the matched values. */
    private static Object callFromScheme(ModuleMethod method, Object... args) throws Throwable {
        // This follows Kawa's calling protocol: match1 or match4 checks the arguments and stores
        // them in ctx.value1 to value4, then the apply call runs the method with them. Callers
        // pass exactly one or four arguments, because any other count takes the four-argument
        // path.
        CallContext ctx = new CallContext();
        int matched = args.length == 1 ? method.module.match1(method, args[0], ctx)
                : method.module.match4(method, args[0], args[1], args[2], args[3], ctx);
        // 0 is Kawa's code for arguments that were accepted.
        assertEquals(0, matched);
        return args.length == 1 ? method.apply1(ctx.value1) : method.apply4(ctx.value1, ctx.value2, ctx.value3, ctx.value4);
    }

    @Test
    public void schemeCallsOfTheDispatchProceduresReachTheHandlers() throws Throwable {
        handle("Etiqueta4$Click", null);
        handle("any$Label$Click", null);
        // No registration is needed, since this calls the screen's dispatch directly with a
        // component name. The handler receives the elements of the args array, here 7.
        assertEquals(Boolean.TRUE, callFromScheme(screen.dispatchEvent, screen.Etiqueta4, "Etiqueta4", "Click", new Object[] {7}));
        // The third argument is passed through as notAlreadyHandled, so calls[1] is {label, FALSE,
        // 7}.
        callFromScheme(screen.dispatchGenericEvent, screen.Etiqueta4, "Click", Boolean.FALSE, new Object[] {7});
        assertArrayEquals(new Object[] {7}, calls.get(0));
        assertArrayEquals(new Object[] {screen.Etiqueta4, Boolean.FALSE, 7}, calls.get(1));

        // A plain exception gets the title Runtime Error, with its own message as the text.
        callFromScheme(screen.process$Mnexception, new IllegalStateException("from a block"));
        assertAlert("Runtime Error", "from a block");
    }

    @Test
    public void throwingHandlersAreReported() {
        register("Etiqueta4", "Click");
        handle("Etiqueta4$Click", new IllegalStateException("boom"));
        // A throwing handler makes the dispatch report false, and its message is shown in a
        // Runtime Error alert.
        assertFalse(EventDispatcher.dispatchEvent(screen.Etiqueta4, "Click"));
        assertAlert("Runtime Error", "boom");

        register("Etiqueta4", "LongClick");
        register("Streams", "PermissionDenied");
        handle("Etiqueta4$LongClick", new PermissionException("CAMERA"));
        handle("Streams$PermissionDenied", null);
        // A PermissionException from a component's handler raises the screen's PermissionDenied
        // instead of an alert. calls[1] is the LongClick handler, and calls[2] is PermissionDenied
        // with the component, the event name as the function name and CAMERA.
        assertFalse(EventDispatcher.dispatchEvent(screen.Etiqueta4, "LongClick"));
        assertArrayEquals(new Object[] {screen.Etiqueta4, "LongClick", "CAMERA"}, calls.get(2));

        register("Streams", "PermissionNeeded");
        PermissionException needed = new PermissionException("CAMERA");
        handle("Streams$PermissionNeeded", needed);
        // Thrown by a handler of the screen's own event, the same exception is shown as an alert
        // instead and PermissionDenied does not run again. That leaves four calls: Click,
        // LongClick, PermissionDenied and PermissionNeeded.
        assertFalse(EventDispatcher.dispatchEvent(screen, "PermissionNeeded"));
        assertAlert("Runtime Error", needed.getMessage());
        assertEquals(4, calls.size());
    }

    @Test
    public void processExceptionTitlesTheAlertAndItsButtonEndsTheScreen() throws Throwable {
        // A YailRuntimeError titles its alert with its error type and shows its message, here Bad
        // index over List index too large.
        screen.processException(new YailRuntimeError("List index too large", "Bad index"));
        assertAlert("Bad index", "List index too large");

        screen.process$Mnexception.apply1(new IllegalArgumentException("no such item"));
        assertAlert("Runtime Error", "no such item");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The dialog hands the click to its listener through the main looper, so the looper is
        // idled before checking that the listener finished the activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sendErrorLogsForTheCompanion() throws Throwable {
        // Expected to reach RetValManager.sendError, which the stub writes as an error-level log
        // under the tag RetValManager.
        screen.send$Mnerror.apply1("oops");
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("RetValManager").get(0);
        assertEquals(Log.ERROR, logged.type);
        assertEquals("oops", logged.msg);
    }
}
