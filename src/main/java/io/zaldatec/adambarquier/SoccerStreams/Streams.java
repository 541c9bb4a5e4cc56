/*
 * Sets up one App Inventor screen through the Kawa Scheme runtime. $define first calls run, which
 * resets the per-screen state and, when the runtime flags an interactive REPL session, applies the
 * screen and label properties at once; otherwise it queues them as thunks. $define then binds the
 * form under its own name, registers queued events, builds each queued component, evaluates global
 * variables, forces after-creation thunks, runs each component's property thunk and calls
 * initialize on it. The queues are built by cons, newest first, and reversed where creation order
 * matters. StreamsFrame maps ModuleMethod selector numbers back to these methods.
 */
package io.zaldatec.adambarquier.SoccerStreams;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.DFloNum;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * Holds the screen's Scheme-side state in public fields so that Scheme code and reflection
 * (SlotSet and SlotGet in $define) can reach them by name; run serves as both the Runnable entry
 * point and the module body.
 */
public class Streams extends Form implements Runnable {
    /**
     * Static handle to the current screen. run sets it to null, and $define sets it to this only
     * after run returns, so it is null while the module body executes.
     */
    public static Streams Streams;
    /**
     * Zero-argument thunks built in the constructor and bound to that instance's StreamsFrame.
     * They stay null until a Streams has been constructed, and each new instance replaces them.
     */
    static ModuleMethod NULL_THUNK = null;
    static ModuleMethod SETUP_PROPERTIES_THUNK = null;
    static ModuleMethod LABEL_PROPERTIES_REPL_THUNK = null;
    static ModuleMethod LABEL_PROPERTIES_THUNK = null;

    /**
     * Names given to the ModuleMethods created in the constructor, such as add-to-components,
     * under which Scheme code sees those procedures.
     */
    static final SimpleSymbol LOOKUP_HANDLER_SYMBOL;
    static final SimpleSymbol DISPATCH_GENERIC_EVENT_SYMBOL;
    static final SimpleSymbol DISPATCH_EVENT_SYMBOL;
    static final SimpleSymbol SEND_ERROR_SYMBOL;
    static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL;
    static final SimpleSymbol ADD_TO_GLOBAL_VARS_SYMBOL;
    static final SimpleSymbol ADD_TO_COMPONENTS_SYMBOL;
    static final SimpleSymbol ADD_TO_EVENTS_SYMBOL;
    static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL;
    static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL;
    static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL;
    static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT_SYMBOL;
    static final SimpleSymbol ANDROID_LOG_FORM_SYMBOL;
    static final SimpleSymbol GET_SIMPLE_NAME_SYMBOL;
    /**
     * Class name that Invoke.make in $define instantiates for the label when it is created from
     * the queue outside REPL mode.
     */
    static final FString LABEL_TYPE;
    /**
     * Built from a two-word array whose high word is zero, so IntNum reads the low word as
     * unsigned and the value stays non-negative; the colour constants below are built the same
     * way.
     */
    static final IntNum LABEL_TEXT_COLOR;
    static final SimpleSymbol TEXT_COLOR;
    static final IntNum LABEL_TEXT_ALIGNMENT;
    static final SimpleSymbol TEXT_ALIGNMENT;
    static final SimpleSymbol TEXT_PROPERTY;
    /**
     * Width and Height of the label get the same value, set as number properties through
     * setAndCoerceProperty$Ex.
     */
    static final IntNum LABEL_WIDTH;
    static final SimpleSymbol WIDTH;
    static final IntNum LABEL_HEIGHT;
    static final SimpleSymbol HEIGHT;
    static final DFloNum LABEL_FONT_SIZE;
    static final SimpleSymbol FONT_SIZE;
    /**
     * Name of the label component. It is the symbol under which the label is bound in the form
     * environment and also the name of the public field that $define sets by reflection, so the
     * two must stay identical.
     */
    static final SimpleSymbol ETIQUETA4;
    /**
     * Same class name as LABEL_TYPE, used only on the REPL path through addComponentWithinRepl.
     */
    static final FString LABEL_TYPE_REPL;
    static final SimpleSymbol TITLE_VISIBLE;
    static final SimpleSymbol TITLE;
    static final SimpleSymbol SPLASH_ICON;
    static final SimpleSymbol SHOW_STATUS_BAR;
    static final SimpleSymbol SHOW_OPTIONS_MENU;
    /**
     * Type tags (boolean here, text and number below) passed as the last argument of
     * setAndCoerceProperty$Ex to say how each property value is coerced.
     */
    static final SimpleSymbol BOOLEAN_TYPE;
    static final SimpleSymbol SCROLLABLE;
    static final SimpleSymbol SCREEN_ORIENTATION;
    static final SimpleSymbol RECEIVE_SHARED_TEXT;
    static final IntNum PRIMARY_COLOR_DARK_VALUE;
    static final SimpleSymbol PRIMARY_COLOR_DARK;
    static final IntNum PRIMARY_COLOR_VALUE;
    static final SimpleSymbol PRIMARY_COLOR;
    static final SimpleSymbol PACKAGE_NAME;
    static final SimpleSymbol OPEN_SCREEN_ANIMATION;
    static final SimpleSymbol ICON;
    static final SimpleSymbol CLOSE_SCREEN_ANIMATION;
    static final IntNum BACKGROUND_COLOR_VALUE;
    static final SimpleSymbol BACKGROUND_COLOR;
    static final SimpleSymbol APP_NAME;
    static final SimpleSymbol TEXT_TYPE;
    static final SimpleSymbol APP_ID;
    static final IntNum ALIGN_VERTICAL_VALUE;
    static final SimpleSymbol ALIGN_VERTICAL;
    static final IntNum ALIGN_HORIZONTAL_VALUE;
    static final SimpleSymbol ALIGN_HORIZONTAL;
    static final SimpleSymbol NUMBER_TYPE;
    static final IntNum ACCENT_COLOR_VALUE;
    static final SimpleSymbol ACCENT_COLOR;
    /**
     * Global variable name that $define binds to the result of nullThunk.
     */
    static final SimpleSymbol THE_NULL_VALUE;
    /**
     * Member name that processException resolves on the caught object through GetNamedPart to
     * fetch its message.
     */
    static final SimpleSymbol GET_MESSAGE;
    /**
     * The screen's own name. It is the target of every screen property, the base name of both
     * environments, the container of queued components and the key under which $define binds this
     * form.
     */
    static final SimpleSymbol FORM_NAME;

    static {
        // Each SimpleSymbol passes through readResolve, which yields the shared instance for that
        // name, so these constants match symbols created elsewhere from the same name.
        try {
            LOOKUP_HANDLER_SYMBOL = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            DISPATCH_GENERIC_EVENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
            DISPATCH_EVENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            SEND_ERROR_SYMBOL = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            ADD_TO_GLOBAL_VARS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            ADD_TO_COMPONENTS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            ADD_TO_EVENTS_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            ADD_TO_FORM_ENVIRONMENT_SYMBOL = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            ANDROID_LOG_FORM_SYMBOL = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            GET_SIMPLE_NAME_SYMBOL = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
            LABEL_TYPE = new FString("com.google.appinventor.components.runtime.Label");
            LABEL_TEXT_COLOR = IntNum.make(new int[]{-1, 0});
            TEXT_COLOR = (SimpleSymbol) new SimpleSymbol("TextColor").readResolve();
            LABEL_TEXT_ALIGNMENT = IntNum.make(1);
            TEXT_ALIGNMENT = (SimpleSymbol) new SimpleSymbol("TextAlignment").readResolve();
            TEXT_PROPERTY = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
            LABEL_WIDTH = IntNum.make(-1098);
            WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            LABEL_HEIGHT = IntNum.make(-1098);
            HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            LABEL_FONT_SIZE = DFloNum.make(16);
            FONT_SIZE = (SimpleSymbol) new SimpleSymbol("FontSize").readResolve();
            ETIQUETA4 = (SimpleSymbol) new SimpleSymbol("Etiqueta4").readResolve();
            LABEL_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Label");
            TITLE_VISIBLE = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
            TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            SPLASH_ICON = (SimpleSymbol) new SimpleSymbol("SplashIcon").readResolve();
            SHOW_STATUS_BAR = (SimpleSymbol) new SimpleSymbol("ShowStatusBar").readResolve();
            SHOW_OPTIONS_MENU = (SimpleSymbol) new SimpleSymbol("ShowOptionsMenu").readResolve();
            BOOLEAN_TYPE = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            SCROLLABLE = (SimpleSymbol) new SimpleSymbol("Scrollable").readResolve();
            SCREEN_ORIENTATION = (SimpleSymbol) new SimpleSymbol("ScreenOrientation").readResolve();
            RECEIVE_SHARED_TEXT = (SimpleSymbol) new SimpleSymbol("ReceiveSharedText").readResolve();
            PRIMARY_COLOR_DARK_VALUE = IntNum.make(new int[]{-10011977, 0});
            PRIMARY_COLOR_DARK = (SimpleSymbol) new SimpleSymbol("PrimaryColorDark").readResolve();
            PRIMARY_COLOR_VALUE = IntNum.make(new int[]{-6381922, 0});
            PRIMARY_COLOR = (SimpleSymbol) new SimpleSymbol("PrimaryColor").readResolve();
            PACKAGE_NAME = (SimpleSymbol) new SimpleSymbol("PackageName").readResolve();
            OPEN_SCREEN_ANIMATION = (SimpleSymbol) new SimpleSymbol("OpenScreenAnimation").readResolve();
            ICON = (SimpleSymbol) new SimpleSymbol("Icon").readResolve();
            CLOSE_SCREEN_ANIMATION = (SimpleSymbol) new SimpleSymbol("CloseScreenAnimation").readResolve();
            BACKGROUND_COLOR_VALUE = IntNum.make(new int[]{-16777216, 0});
            BACKGROUND_COLOR = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
            APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            APP_ID = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
            ALIGN_VERTICAL_VALUE = IntNum.make(2);
            ALIGN_VERTICAL = (SimpleSymbol) new SimpleSymbol("AlignVertical").readResolve();
            ALIGN_HORIZONTAL_VALUE = IntNum.make(3);
            ALIGN_HORIZONTAL = (SimpleSymbol) new SimpleSymbol("AlignHorizontal").readResolve();
            NUMBER_TYPE = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            ACCENT_COLOR_VALUE = IntNum.make(new int[]{-108766, 0});
            ACCENT_COLOR = (SimpleSymbol) new SimpleSymbol("AccentColor").readResolve();
            THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            FORM_NAME = (SimpleSymbol) new SimpleSymbol("Streams").readResolve();
        } catch (Throwable t) {
            // Any failure while building the constants is rethrown unchanged; sneakyThrow lets
            // checked throwables pass out of the static initializer without being declared.
            throw sneakyThrow(t);
        }
    }

    /**
     * Scheme debug flag for the form; run sets it to FALSE each time it runs.
     */
    public Boolean $Stdebug$Mnform$St;
    /**
     * Holds the label. run clears it, and outside REPL mode $define fills it through SlotSet,
     * using the ETIQUETA4 symbol as the field name.
     */
    public Label Etiqueta4;
    /**
     * Queue of four-element lists (container symbol, type, name symbol, property thunk), newest
     * first; $define reverses it before building components.
     */
    public LList components$Mnto$Mncreate;
    /**
     * Queue of (componentName . eventName) pairs, newest first; $define walks it without
     * reversing.
     */
    public LList events$Mnto$Mnregister;
    /**
     * Queue of thunks or promises, newest first; $define reverses it and forces each one after the
     * globals are set.
     */
    public LList form$Mndo$Mnafter$Mncreation;
    /**
     * Maps symbols to the form itself and to each created component; dispatchEvent,
     * dispatchGenericEvent and lookupHandler also look up event handlers here.
     */
    public Environment form$Mnenvironment;
    public Symbol form$Mnname$Mnsymbol;
    /**
     * Separate environment for global variables, named after the form with a -global-vars suffix
     * and filled by addToGlobalVarEnvironment in $define.
     */
    public Environment global$Mnvar$Mnenvironment;
    /**
     * Queue of two-element lists (variable symbol, value thunk), newest first.
     */
    public LList global$Mnvars$Mnto$Mncreate;
    /**
     * Procedures through which Scheme code calls back into this form. Each wraps a selector number
     * that StreamsFrame switches on, so a selector here and its case there must change together.
     */
    public final ModuleMethod get$Mnsimple$Mnname;
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod dispatchGenericEvent;
    public final ModuleMethod lookup$Mnhandler;
    public final ModuleMethod $define;

    /**
     * Module body. It resets every per-screen field and queue before anything is queued again, so
     * entries left by an earlier run are dropped.
     */
    public final void run(CallContext $ctx) {
        Consumer $result = $ctx.consumer;
        // The youngandroid runtime module must run before its statics, such as the REPL flag and
        // setAndCoerceProperty$Ex, are used below. A value that is not a Runnable is reported as a
        // WrongType error on argument 1.
        Object find = require.find("com.google.youngandroid.runtime");
        Runnable runtimeModule;
        try {
            runtimeModule = (Runnable) find;
        } catch (ClassCastException e) {
            throw new WrongType(e, "java.lang.Runnable.run()", 1, find);
        }
        runtimeModule.run();
        this.$Stdebug$Mnform$St = Boolean.FALSE;
        // Both environments are named from FORM_NAME; for example, the global one below becomes
        // Streams-global-vars.
        this.form$Mnenvironment = Environment.make(misc.symbol$To$String(FORM_NAME));
        FString globalVarsName = strings.stringAppend(new Object[]{misc.symbol$To$String(FORM_NAME), "-global-vars"});
        // stringAppend returns an FString, which is converted to a String for Environment.make;
        // the null check only guards that conversion.
        this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        Streams = null;
        this.form$Mnname$Mnsymbol = FORM_NAME;
        // All four queues start empty. Each add method prepends to its queue, so after this run
        // the queues list their entries newest first.
        this.events$Mnto$Mnregister = LList.Empty;
        this.components$Mnto$Mncreate = LList.Empty;
        this.global$Mnvars$Mnto$Mncreate = LList.Empty;
        this.form$Mndo$Mnafter$Mncreation = LList.Empty;
        Object find2 = require.find("com.google.youngandroid.runtime");
        Runnable runtimeModule2;
        try {
            runtimeModule2 = (Runnable) find2;
        } catch (ClassCastException e) {
            throw new WrongType(e, "java.lang.Runnable.run()", 1, find2);
        }
        runtimeModule2.run();
        // Any value other than Boolean.FALSE counts as REPL mode, including null. In that mode
        // every screen property is set immediately instead of being queued.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(FORM_NAME, ACCENT_COLOR, ACCENT_COLOR_VALUE, NUMBER_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, ALIGN_HORIZONTAL, ALIGN_HORIZONTAL_VALUE, NUMBER_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, ALIGN_VERTICAL, ALIGN_VERTICAL_VALUE, NUMBER_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_ID, "YOUR_APP_ID", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "Soccer Streams", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, BACKGROUND_COLOR, BACKGROUND_COLOR_VALUE, NUMBER_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, CLOSE_SCREEN_ANIMATION, "fade", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, ICON, "soccerstreams_icon.png", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, OPEN_SCREEN_ANIMATION, "fade", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, PACKAGE_NAME, "com.soccerstreams.livefootball", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, PRIMARY_COLOR, PRIMARY_COLOR_VALUE, NUMBER_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, PRIMARY_COLOR_DARK, PRIMARY_COLOR_DARK_VALUE, NUMBER_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, RECEIVE_SHARED_TEXT, "none", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, SCREEN_ORIENTATION, "portrait", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, SCROLLABLE, Boolean.TRUE, BOOLEAN_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, SHOW_OPTIONS_MENU, Boolean.FALSE, BOOLEAN_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, SHOW_STATUS_BAR, Boolean.FALSE, BOOLEAN_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, SPLASH_ICON, "soccerstreams_icon.png", TEXT_TYPE);
            runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "Soccer Streams", TEXT_TYPE);
            // Only the result of the last property write goes to the consumer. When run is entered
            // through run(), that consumer is VoidConsumer, so the value is discarded.
            Values.writeValues(runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE_VISIBLE, Boolean.FALSE, BOOLEAN_TYPE), $result);
        } else {
            // Outside REPL mode the same property list (setupProperties) is wrapped in a Promise
            // and queued; $define forces it after components are built and globals are evaluated.
            addToFormDoAfterCreation(new Promise(SETUP_PROPERTIES_THUNK));
        }
        // The label field is cleared here; outside REPL mode $define later creates the label and
        // stores it back in this field.
        this.Etiqueta4 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // In REPL mode the label is created at once together with its property thunk.
            Values.writeValues(runtime.addComponentWithinRepl(FORM_NAME, LABEL_TYPE_REPL, ETIQUETA4, LABEL_PROPERTIES_REPL_THUNK), $result);
        } else {
            // Outside REPL mode only a descriptor is queued. Its container FORM_NAME resolves in
            // $define because $define binds FORM_NAME to this form before it builds components.
            addToComponents(FORM_NAME, LABEL_TYPE, ETIQUETA4, LABEL_PROPERTIES_THUNK);
        }
        // Called last, after the screen's properties and the label have been set or queued.
        runtime.initRuntime();
    }

    /**
     * Sets every screen property on FORM_NAME in the same order and with the same values as the
     * REPL branch of run, so a change to one list must be made in the other too. Returns the
     * result of the final TitleVisible write. Reached through SETUP_PROPERTIES_THUNK, selector 19.
     */
    static Object setupProperties() {
        runtime.setAndCoerceProperty$Ex(FORM_NAME, ACCENT_COLOR, ACCENT_COLOR_VALUE, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, ALIGN_HORIZONTAL, ALIGN_HORIZONTAL_VALUE, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, ALIGN_VERTICAL, ALIGN_VERTICAL_VALUE, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_ID, "YOUR_APP_ID", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, APP_NAME, "Soccer Streams", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, BACKGROUND_COLOR, BACKGROUND_COLOR_VALUE, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, CLOSE_SCREEN_ANIMATION, "fade", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, ICON, "soccerstreams_icon.png", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, OPEN_SCREEN_ANIMATION, "fade", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, PACKAGE_NAME, "com.soccerstreams.livefootball", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, PRIMARY_COLOR, PRIMARY_COLOR_VALUE, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, PRIMARY_COLOR_DARK, PRIMARY_COLOR_DARK_VALUE, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, RECEIVE_SHARED_TEXT, "none", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, SCREEN_ORIENTATION, "portrait", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, SCROLLABLE, Boolean.TRUE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, SHOW_OPTIONS_MENU, Boolean.FALSE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, SHOW_STATUS_BAR, Boolean.FALSE, BOOLEAN_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, SPLASH_ICON, "soccerstreams_icon.png", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE, "Soccer Streams", TEXT_TYPE);
        return runtime.setAndCoerceProperty$Ex(FORM_NAME, TITLE_VISIBLE, Boolean.FALSE, BOOLEAN_TYPE);
    }

    /**
     * Label property thunk for the REPL path, passed to addComponentWithinRepl and reached through
     * selector 20. It sets the font size, both dimensions, the text and the alignment, then the
     * text color, whose result it returns.
     */
    static Object labelPropertiesRepl() {
        runtime.setAndCoerceProperty$Ex(ETIQUETA4, FONT_SIZE, LABEL_FONT_SIZE, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(ETIQUETA4, HEIGHT, LABEL_HEIGHT, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(ETIQUETA4, WIDTH, LABEL_WIDTH, NUMBER_TYPE);
        // This text value is identical to the one in labelProperties; edit both together.
        runtime.setAndCoerceProperty$Ex(ETIQUETA4, TEXT_PROPERTY, "Soccer, game played by two teams on a rectangular field, in which players attempt to knock a round ball through the opponents\u2019 goal, using any part of the body except the hands. Generally, players use their feet and heads as they kick, dribble, and pass the ball toward the goal. One player on each team guards the goal. This player, the goalkeeper, is the only player allowed to touch the ball with the hands while it is in play.\n\nSoccer is a free-flowing game that has relatively few rules and requires little equipment. All that is needed to play is an area of open space and a ball.\n\nMuch of the world's soccer is played informally, without field markings or real goals. In many places, the game is played barefoot using rolled-up rags or newspapers as a ball. Soccer is the world's most popular sport, played by people of all ages in about 200 countries. The sport has millions of fans throughout the world.\n\nOnly in the United States and Canada is the game referred to as soccer. Outside these countries the sport is commonly called football, or f\u00fatbol in Spanish-speaking countries, where the game is particularly popular. The official name of the sport is association football. The word soccer is a slang corruption of the abbreviation assoc.\n\nThe Federation Internationale de Football Association (FIFA) is the worldwide governing body of soccer. FIFA governs all levels of soccer, including professional play, Olympic competitions, and youth leagues. The organization also governs the sport\u2019s premier event, the World Cup, an international competition held every four years pitting national teams from 32 countries against one another.\n\nEvidence from many ancient societies\u2014Chinese, Greek, Maya, and Egyptian\u2014reveals that kicking games were a part of those cultures. The modern game of soccer began in the 19th century in England, when a variety of football games developed, all of which involved both handling and kicking the ball. The first laws of the modern game were supposedly drafted in 1862 by J. C. Thring of the Uppingham School. At a meeting of the London Football Association (FA) in 1863, the game was split into rugby football (the parent sport of American football), which permitted handling and carrying the ball, and association football, or soccer, which banned the use of the hands.\n\nImageAt first soccer was played mostly in private schools and universities, but before long people of the working classes picked up the sport. The FA Cup, a tournament first organized in 1871, sparked the rapid spread of soccer in England. (The tournament, which is still played, climaxes with the annual Cup Final at Wembley Stadium in London.) An 1872 game in Glasgow, Scotland, between an English all-star team and its Scottish counterpart marked the beginning of international play. In 1885 the FA recognized the legitimacy of professional players and regular league play started in England in 1888.\n\nSoccer's global spread began in the late 1800s, when British traders, sailors, and soldiers carried the sport all over the world. Germans, Italians, and Austrians were eager converts in Europe, while Argentines, Uruguayans, and Brazilians took quickly to the sport in South America. FIFA was formed in 1904. By 1930 professional leagues were operating in many countries, and that year FIFA organized the first World Cup in Uruguay.\n\nOne nation that long resisted soccer was the United States. Soccer was played in the United States, mostly among immigrants, but it was not until the 1970s that a national professional league gained some popularity. The North American Soccer League (NASL), founded in 1968, earned a devoted following thanks in part to the import of players such as Brazilian star Pel\u00e9, and by 1980 the league had 24 teams. But the league was not financially sound, and in 1984 it went out of business. However, the NASL left a legacy of growing American involvement in the sport at the youth level. By the 1990s soccer was the fastest-growing college and high school sport in the United States.\n\nThe growing number of players in the United States attracted sponsorship for the sport, and faith in its future was recognized by FIFA when it granted the USSF the right to organize the 1994 World Cup. The event proved to be a great success, attracting nearly 3.6 million attendees over the course of its 52 games. This strong show of support led to the formation of Major League Soccer, which brought top-level soccer back to the United States two years later.\nImage\nSoccer Coach\n\nA new U.S. women\u2019s professional league, the Women\u2019s United Soccer Association (WUSA), started up in 2001. The league, which was formed after the great success of the Women\u2019s World Cup in 1999, showcased many of the top female players from around the world. The eight-team league lasted three seasons before financial problems forced it to shut down after the 2003 season.\n\nIn 2002 two countries shared World Cup hosting duties for the first time, as Japan and South Korea teamed up for the first World Cup to be held in Asia. Germany was selected to host the 2006 World Cup. China was named host of the 2003 Women\u2019s World Cup, but the competition was moved to the United States after severe acute respiratory syndrome (SARS) emerged as a serious health problem in China.", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(ETIQUETA4, TEXT_ALIGNMENT, LABEL_TEXT_ALIGNMENT, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(ETIQUETA4, TEXT_COLOR, LABEL_TEXT_COLOR, NUMBER_TYPE);
    }

    /**
     * Label property thunk for the queued path, stored as the fourth element of the component
     * descriptor. $define calls it after the after-creation thunks have run. Its body matches
     * labelPropertiesRepl. Reached through selector 21.
     */
    static Object labelProperties() {
        runtime.setAndCoerceProperty$Ex(ETIQUETA4, FONT_SIZE, LABEL_FONT_SIZE, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(ETIQUETA4, HEIGHT, LABEL_HEIGHT, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(ETIQUETA4, WIDTH, LABEL_WIDTH, NUMBER_TYPE);
        runtime.setAndCoerceProperty$Ex(ETIQUETA4, TEXT_PROPERTY, "Soccer, game played by two teams on a rectangular field, in which players attempt to knock a round ball through the opponents\u2019 goal, using any part of the body except the hands. Generally, players use their feet and heads as they kick, dribble, and pass the ball toward the goal. One player on each team guards the goal. This player, the goalkeeper, is the only player allowed to touch the ball with the hands while it is in play.\n\nSoccer is a free-flowing game that has relatively few rules and requires little equipment. All that is needed to play is an area of open space and a ball.\n\nMuch of the world's soccer is played informally, without field markings or real goals. In many places, the game is played barefoot using rolled-up rags or newspapers as a ball. Soccer is the world's most popular sport, played by people of all ages in about 200 countries. The sport has millions of fans throughout the world.\n\nOnly in the United States and Canada is the game referred to as soccer. Outside these countries the sport is commonly called football, or f\u00fatbol in Spanish-speaking countries, where the game is particularly popular. The official name of the sport is association football. The word soccer is a slang corruption of the abbreviation assoc.\n\nThe Federation Internationale de Football Association (FIFA) is the worldwide governing body of soccer. FIFA governs all levels of soccer, including professional play, Olympic competitions, and youth leagues. The organization also governs the sport\u2019s premier event, the World Cup, an international competition held every four years pitting national teams from 32 countries against one another.\n\nEvidence from many ancient societies\u2014Chinese, Greek, Maya, and Egyptian\u2014reveals that kicking games were a part of those cultures. The modern game of soccer began in the 19th century in England, when a variety of football games developed, all of which involved both handling and kicking the ball. The first laws of the modern game were supposedly drafted in 1862 by J. C. Thring of the Uppingham School. At a meeting of the London Football Association (FA) in 1863, the game was split into rugby football (the parent sport of American football), which permitted handling and carrying the ball, and association football, or soccer, which banned the use of the hands.\n\nImageAt first soccer was played mostly in private schools and universities, but before long people of the working classes picked up the sport. The FA Cup, a tournament first organized in 1871, sparked the rapid spread of soccer in England. (The tournament, which is still played, climaxes with the annual Cup Final at Wembley Stadium in London.) An 1872 game in Glasgow, Scotland, between an English all-star team and its Scottish counterpart marked the beginning of international play. In 1885 the FA recognized the legitimacy of professional players and regular league play started in England in 1888.\n\nSoccer's global spread began in the late 1800s, when British traders, sailors, and soldiers carried the sport all over the world. Germans, Italians, and Austrians were eager converts in Europe, while Argentines, Uruguayans, and Brazilians took quickly to the sport in South America. FIFA was formed in 1904. By 1930 professional leagues were operating in many countries, and that year FIFA organized the first World Cup in Uruguay.\n\nOne nation that long resisted soccer was the United States. Soccer was played in the United States, mostly among immigrants, but it was not until the 1970s that a national professional league gained some popularity. The North American Soccer League (NASL), founded in 1968, earned a devoted following thanks in part to the import of players such as Brazilian star Pel\u00e9, and by 1980 the league had 24 teams. But the league was not financially sound, and in 1984 it went out of business. However, the NASL left a legacy of growing American involvement in the sport at the youth level. By the 1990s soccer was the fastest-growing college and high school sport in the United States.\n\nThe growing number of players in the United States attracted sponsorship for the sport, and faith in its future was recognized by FIFA when it granted the USSF the right to organize the 1994 World Cup. The event proved to be a great success, attracting nearly 3.6 million attendees over the course of its 52 games. This strong show of support led to the formation of Major League Soccer, which brought top-level soccer back to the United States two years later.\nImage\nSoccer Coach\n\nA new U.S. women\u2019s professional league, the Women\u2019s United Soccer Association (WUSA), started up in 2001. The league, which was formed after the great success of the Women\u2019s World Cup in 1999, showcased many of the top female players from around the world. The eight-team league lasted three seasons before financial problems forced it to shut down after the 2003 season.\n\nIn 2002 two countries shared World Cup hosting duties for the first time, as Japan and South Korea teamed up for the first World Cup to be held in Asia. Germany was selected to host the 2006 World Cup. China was named host of the 2003 Women\u2019s World Cup, but the competition was moved to the United States after severe acute respiratory syndrome (SARS) emerged as a serious health problem in China.", TEXT_TYPE);
        runtime.setAndCoerceProperty$Ex(ETIQUETA4, TEXT_ALIGNMENT, LABEL_TEXT_ALIGNMENT, NUMBER_TYPE);
        return runtime.setAndCoerceProperty$Ex(ETIQUETA4, TEXT_COLOR, LABEL_TEXT_COLOR, NUMBER_TYPE);
    }

    /**
     * Returns the simple class name of the argument; for example, a Label component gives Label.
     * dispatchGenericEvent builds its handler keys from this name. The argument must not be null.
     */
    public String getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    /**
     * Accepts a message and has an empty body, so the messages its callers build produce no
     * output.
     */
    public void androidLogForm(Object message) {
    }

    /**
     * Binds symbol to value in the form environment, replacing any earlier binding of that symbol;
     * $define uses it for the form itself and for each created component.
     */
    public void addToFormEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, value}));
        this.form$Mnenvironment.put(symbol, value);
    }

    public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
        // If no environment exists yet, the default is returned without a lookup. An unbound
        // symbol yields the supplied default. A bound value is returned as stored, even when it is
        // null.
        return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(symbol) ? this.form$Mnenvironment.get(symbol) : defaultValue;
    }

    /**
     * Requires form$Mnenvironment, which run creates. dispatchEvent calls this before it compares
     * the bound value with the component.
     */
    public boolean isBoundInFormEnvironment(Symbol symbol) {
        return this.form$Mnenvironment.isBound(symbol);
    }

    /**
     * Same as addToFormEnvironment but for the global-variable environment; $define stores each
     * global's evaluated value here.
     */
    public void addToGlobalVarEnvironment(Symbol symbol, Object value) {
        androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, value}));
        this.global$Mnvar$Mnenvironment.put(symbol, value);
    }

    /**
     * Prepends one (componentName . eventName) pair. Because $define does not reverse this queue,
     * events are registered with EventDispatcher in the reverse of the order they were added.
     * Duplicates are kept.
     */
    public void addToEvents(Object componentName, Object eventName) {
        this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
    }

    /**
     * Prepends a four-element descriptor. $define reverses the queue, so components are built in
     * the order they were added, and a container must be added before anything placed in it.
     */
    public void addToComponents(Object container, Object componentType, Object componentName, Object initThunk) {
        this.components$Mnto$Mncreate = lists.cons(LList.list4(container, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
    }

    /**
     * Prepends a (variable thunk) pair; $define reverses the queue and evaluates the thunks in the
     * order they were added.
     */
    public void addToGlobalVars(Object var, Object valueThunk) {
        this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valueThunk), this.global$Mnvars$Mnto$Mncreate);
    }

    /**
     * Prepends a thunk or Promise; $define reverses the queue and forces the items in the order
     * they were added.
     */
    public void addToFormDoAfterCreation(Object thunk) {
        this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
    }

    /**
     * Converts the error to a string for RetValManager; a null error is passed on as null.
     */
    public void sendError(Object error) {
        RetValManager.sendError(error == null ? null : error.toString());
    }

    /**
     * Calls getMessage on the exception by name through GetNamedPart, so any object with that
     * member works. It then shows a runtime alert labelled with the YailRuntimeError error type,
     * or with Runtime Error for any other exception, and an End Application button. A failure
     * while fetching the message or showing the alert is rethrown unchecked.
     */
    public void processException(Object except) {
        try {
            Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(except, GET_MESSAGE));
            RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), except instanceof YailRuntimeError ? ((YailRuntimeError) except).getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs the handler registered for componentName and eventType and returns true only when that
     * handler finishes without throwing. A name not bound in the form environment is unregistered
     * from delegation. A name bound to a different object than componentObject is ignored without
     * unregistering. Both cases return false.
     */
    @Override
    public boolean dispatchEvent(Component componentObject, String componentName, String eventType, Object[] args) {
        SimpleSymbol componentSymbol = misc.string$To$Symbol(componentName);
        if (isBoundInFormEnvironment(componentSymbol)) {
            if (lookupInFormEnvironment(componentSymbol) == componentObject) {
                Object handler = lookupHandler(componentName, eventType);
                try {
                    // The handler receives the event arguments as a Scheme list built from the
                    // whole array.
                    Scheme.apply.apply2(handler, LList.makeList(args, 0));
                    return true;
                } catch (PermissionException e) {
                    e.printStackTrace();
                    // A PermissionException raised by the form's own PermissionNeeded event is
                    // shown as a runtime alert. Any other PermissionException is reported through
                    // PermissionDenied with the permission the exception names.
                    if (this == componentObject && IsEqual.apply(eventType, "PermissionNeeded")) {
                        processException(e);
                    } else {
                        PermissionDenied(componentObject, eventType, e.getPermissionNeeded());
                    }
                    return false;
                } catch (Throwable th) {
                    // Any other failure is logged, printed and shown as a runtime alert, and the
                    // event counts as not handled.
                    androidLogForm(th.getMessage());
                    th.printStackTrace();
                    processException(th);
                    return false;
                }
            }
        } else {
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventType);
        }
        return false;
    }

    /**
     * Looks up a handler keyed by the component's class and the event name; for example, a Label
     * and Click give the symbol any$Label$Click. With no such binding the lookup returns its FALSE
     * default and nothing runs. The handler gets the component, then the notAlreadyHandled flag as
     * a Scheme boolean, then the event arguments. Errors are handled as in dispatchEvent, but
     * nothing is returned.
     */
    @Override
    public void dispatchGenericEvent(Component componentObject, String eventName, boolean notAlreadyHandled, Object[] args) {
        Symbol symbol = misc.string$To$Symbol(strings.stringAppend(new Object[]{"any$", getSimpleName(componentObject), "$", eventName}));
        Object handler = lookupInFormEnvironment(symbol, Boolean.FALSE);
        if (handler != Boolean.FALSE) {
            try {
                Scheme.apply.apply2(handler, lists.cons(componentObject, lists.cons(notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE, LList.makeList(args, 0))));
            } catch (PermissionException e) {
                e.printStackTrace();
                if (this == componentObject && IsEqual.apply(eventName, "PermissionNeeded")) {
                    processException(e);
                } else {
                    PermissionDenied(componentObject, eventName, e.getPermissionNeeded());
                }
            } catch (Throwable th) {
                androidLogForm(th.getMessage());
                th.printStackTrace();
                processException(th);
            }
        }
    }

    /**
     * Builds the full event name with EventDispatcher.makeFullEventName, turns it into a symbol
     * and returns that symbol's binding, or FALSE when it is unbound. Null names are passed on as
     * null strings.
     */
    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
    }

    /**
     * Builds the screen in a fixed order. run must finish before the form is bound and the queues
     * are read. Components are created before the globals and after-creation thunks are evaluated,
     * and property thunks run before initialize. A YailRuntimeError in the creation steps stops
     * the remaining steps and is shown as an alert; other throwables escape unchecked.
     */
    @Override
    public void $define() {
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                // An Exception from run is logged and shown as an alert, but setup continues with
                // whatever run queued before it failed.
                run();
            } catch (Exception e) {
                androidLogForm(e.getMessage());
                processException(e);
            }
            // Published only after run, which cleared it.
            Streams = this;
            // Binding FORM_NAME to this form lets each queued descriptor whose container is
            // FORM_NAME resolve to the form in the loop below.
            addToFormEnvironment(FORM_NAME, this);
            // Walks the queue as stored, newest first. The two parts of each pair are converted to
            // strings, with null kept as null.
            for (Object events = this.events$Mnto$Mnregister; events != LList.Empty; events = ((Pair) events).getCdr()) {
                Object eventInfo = ((Pair) events).getCar();
                Object componentName = lists.car.apply1(eventInfo);
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
            }
            try {
                // Reversed once and reused by the three component loops, so creation, property
                // thunks and initialize all follow the order in which components were added.
                LList components = lists.reverse(this.components$Mnto$Mncreate);
                // Added after all other globals, so after the reversal below *the-null-value* is
                // evaluated last; nullThunk binds it to null.
                addToGlobalVars(THE_NULL_VALUE, NULL_THUNK);
                for (Object descriptors = components; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
                    Object componentInfo = ((Pair) descriptors).getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    // The container symbol is looked up at this point, so it must name the form or
                    // a component created earlier in this loop; an unbound name yields FALSE.
                    Object componentContainer = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
                    // Constructs the type named in the descriptor and passes the container to its
                    // constructor.
                    Object componentObject = Invoke.make.apply2(componentType, componentContainer);
                    // Stores the component in the public field whose name equals the component
                    // symbol, then binds the same symbol in the form environment; for the label,
                    // both use Etiqueta4.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    addToFormEnvironment((Symbol) componentName, componentObject);
                }
                for (Object vars = lists.reverse(this.global$Mnvars$Mnto$Mncreate); vars != LList.Empty; vars = ((Pair) vars).getCdr()) {
                    Object varInfo = ((Pair) vars).getCar();
                    Object var = lists.car.apply1(varInfo);
                    Object valueThunk = lists.cadr.apply1(varInfo);
                    // Each thunk is applied with no arguments, and its result is stored in the
                    // global-variable environment under its symbol.
                    addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valueThunk));
                }
                for (Object thunks = lists.reverse(this.form$Mndo$Mnafter$Mncreation); thunks != LList.Empty; thunks = ((Pair) thunks).getCdr()) {
                    // Forces each queued item in the order it was added; outside REPL mode this is
                    // where setupProperties runs.
                    misc.force(((Pair) thunks).getCar());
                }
                for (Object descriptors = components; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
                    Object initThunk = lists.cadddr.apply1(((Pair) descriptors).getCar());
                    // A FALSE property thunk marks a component that has no properties to set, so
                    // it is skipped.
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                }
                for (Object descriptors = components; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
                    Object componentName = lists.caddr.apply1(((Pair) descriptors).getCar());
                    // Reads each component back from its field by name and calls initialize on it,
                    // after all property thunks have run.
                    callInitialize(SlotGet.field.apply2(this, componentName));
                }
            } catch (YailRuntimeError e) {
                processException(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** Joins the names of the given symbols into one new symbol. */
    public static SimpleSymbol symbolAppend(Object[] symbols) {
        // Collects each symbol's name into a list built in reverse, reverses that list in place
        // and joins the names with string-append. For example, symbols foo and bar give the list
        // (bar foo), then (foo bar), and finally the symbol foobar. An element that is not a
        // Symbol causes a ClassCastException, which is rethrown unchecked.
        try {
            LList names = LList.Empty;
            Object rest = LList.makeList(symbols, 0);
            while (rest != LList.Empty) {
                Pair pair = (Pair) rest;
                rest = pair.getCdr();
                names = Pair.make(misc.symbol$To$String((Symbol) pair.getCar()), names);
            }
            return misc.string$To$Symbol((CharSequence) Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names)));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Value thunk for the *the-null-value* global, reached through NULL_THUNK with selector 17.
     */
    static Object nullThunk() {
        return null;
    }

    /**
     * Registers the module and creates the StreamsFrame that dispatches every ModuleMethod below.
     * owner is set before any method is created, so calls routed through the frame reach this
     * instance.
     */
    public Streams() {
        ModuleInfo.register(this);
        StreamsFrame frame = new StreamsFrame();
        frame.owner = this;

        // Each ModuleMethod pairs a selector with a StreamsFrame case. lookup-in-form-environment
        // uses selector 4 for both its one-argument and two-argument forms, which StreamsFrame
        // handles in match1 and match2.
        this.get$Mnsimple$Mnname = new ModuleMethod(frame, 1, GET_SIMPLE_NAME_SYMBOL, 4097);
        this.android$Mnlog$Mnform = new ModuleMethod(frame, 2, ANDROID_LOG_FORM_SYMBOL, 4097);
        this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, ADD_TO_FORM_ENVIRONMENT_SYMBOL, 8194);
        this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, LOOKUP_IN_FORM_ENVIRONMENT_SYMBOL, 8193);
        this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, IS_BOUND_IN_FORM_ENVIRONMENT_SYMBOL, 4097);
        this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, ADD_TO_GLOBAL_VAR_ENVIRONMENT_SYMBOL, 8194);
        this.add$Mnto$Mnevents = new ModuleMethod(frame, 8, ADD_TO_EVENTS_SYMBOL, 8194);
        this.add$Mnto$Mncomponents = new ModuleMethod(frame, 9, ADD_TO_COMPONENTS_SYMBOL, 16388);
        this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, ADD_TO_GLOBAL_VARS_SYMBOL, 8194);
        this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, ADD_TO_FORM_DO_AFTER_CREATION_SYMBOL, 4097);
        this.send$Mnerror = new ModuleMethod(frame, 12, SEND_ERROR_SYMBOL, 4097);
        // Named by a string instead of a static symbol.
        this.process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
        this.dispatchEvent = new ModuleMethod(frame, 14, DISPATCH_EVENT_SYMBOL, 16388);
        this.dispatchGenericEvent = new ModuleMethod(frame, 15, DISPATCH_GENERIC_EVENT_SYMBOL, 16388);
        this.lookup$Mnhandler = new ModuleMethod(frame, 16, LOOKUP_HANDLER_SYMBOL, 8194);
        // The static thunks are rebuilt for each new instance and bound to that instance's frame.
        NULL_THUNK = new ModuleMethod(frame, 17, null, 0);
        NULL_THUNK.setProperty("source-location", "/tmp/runtime9108168013365577547.scm:615");
        // $define is exposed as selector 18, which StreamsFrame runs on owner through apply0.
        this.$define = new ModuleMethod(frame, 18, "$define", 0);
        SETUP_PROPERTIES_THUNK = new ModuleMethod(frame, 19, null, 0);
        LABEL_PROPERTIES_REPL_THUNK = new ModuleMethod(frame, 20, null, 0);
        LABEL_PROPERTIES_THUNK = new ModuleMethod(frame, 21, null, 0);
    }

    /**
     * Uses FALSE as the default, so callers such as dispatchEvent and lookupHandler get FALSE for
     * an unbound symbol.
     */
    public Object lookupInFormEnvironment(Symbol symbol) {
        return lookupInFormEnvironment(symbol, Boolean.FALSE);
    }

    /**
     * Runnable entry point. It swaps the current CallContext consumer for VoidConsumer so values
     * the body writes are discarded, runs the body, and hands the saved consumer and any throwable
     * to ModuleBody.runCleanup.
     */
    @Override // java.lang.Runnable
    public void run() {
        CallContext instance = CallContext.getInstance();
        Consumer consumer = instance.consumer;
        instance.consumer = VoidConsumer.instance;
        Throwable th = null;
        try {
            run(instance);
        } catch (Throwable th2) {
            th = th2;
        }
        ModuleBody.runCleanup(instance, th, consumer);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns. The RuntimeException return type only lets callers write throw
        // sneakyThrow(t), so the compiler sees the path end there.
        throw (T) thrown;
    }
}
