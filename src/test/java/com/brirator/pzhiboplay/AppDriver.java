package com.brirator.pzhiboplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.StubBackend;
import com.common.retrofit.entity.DataCenter;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Plays the phone's part for the start command and the tests: starts the stand-in backend on the
 * port of the app's own base_url setting, starts the launcher activity the manifest names, lets the
 * app's flow run (timers, network replies, the screens it starts itself), and touches, types and presses
 * keys as a person does on a phone: on views really on screen, through the topmost window there.
 */
public class AppDriver {

    public final StubBackend backend;
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> forResult = new ArrayList<>();
    /** Screens covered by another one: stopped, as a phone stops them. */
    private final java.util.Set<Activity> stopped = new java.util.HashSet<>();
    private File shotDir;
    private int shots;
    private Activity lastShown;
    /** Set each time a screen is printed, so a caller prints it once. */
    public boolean shown;
    private int permissionRequest;
    private int toastsShown;
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** The phone's clock for RxJava timers, moved on together with the main looper's. */
    private final TestScheduler clock = new TestScheduler();

    private AppDriver() {
        freshProcess();
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        backend = StubBackend.start(Uri.parse(app.getString(R.string.base_url)).getPort());
    }

    /** Starts the backend and the launcher activity, and lets the app run until it settles. */
    public static AppDriver launch() {
        return launch(null);
    }

    /** As {@link #launch()}, with the backend's state prepared before the app starts. */
    public static AppDriver launch(java.util.function.Consumer<StubBackend> prepare) {
        AppDriver driver = new AppDriver();
        if (prepare != null) {
            prepare.accept(driver.backend);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(driver.app.getPackageName());
        ResolveInfo info = driver.app.getPackageManager().resolveActivity(main, 0);
        main.setComponent(new ComponentName(driver.app, info.activityInfo.name));
        driver.open(main, null);
        driver.settle();
        return driver;
    }

    /** A new process starts with the app's static state empty; what it saved on the device stays. */
    private static void freshProcess() {
        DataCenter.UserId = 0;
        DataCenter.HashId = "";
        DataCenter.HXuser = null;
        DataCenter.HXpas = null;
        DataCenter.nickName = null;
        try {
            Field instance = DataCenter.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field paths = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in the way a person does: the mine tab asks for it, then phone, SMS code and log in. */
    public void logIn(String phone) {
        tap("我的");
        type("ev_phone", phone);
        tap("tv_verify");
        type("ev_code", backend.lastCode(phone));
        tap("btn_login");
    }

    public void saveScreensTo(File dir) {
        shotDir = dir;
        dir.mkdirs();
    }

    public void stop() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            try {
                close(stack.get(i));
            } catch (RuntimeException ignored) {
            }
        }
        stack.clear();
        backend.stop();
        RxJavaHooks.reset();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper and waits for background replies, starting what the app starts. */
    public void settle() {
        for (int round = 0; round < 40; round++) {
            // Robolectric's activity answers getCurrentFocus() only from what it is told.
            if (top() != null) {
                shadowOf(top()).setCurrentFocus(top().getWindow().getCurrentFocus());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
            for (View root : roots()) {
                frame(root);
            }
            List<Toast> toasts = shadowOf(app).getShownToasts();
            for (; toastsShown < toasts.size(); toastsShown++) {
                System.out.println("   (toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsShown)), "text") + ")");
            }
            boolean moved = startStarted() | dropFinished() | startServices();
            if (!moved) {
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        if (top() != null && top() != lastShown) {
            lastShown = top();
            show();
        }
    }

    /** What drawing a frame does beside the picture: what scrolls on by itself (a fling, a page turn) moves. */
    private static void frame(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                frame(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private boolean startStarted() {
        // Each start is recorded twice, with and without its request code: take both (records a test
        // took of one list alone are passed over).
        Intent plain = shadowOf(app).getNextStartedActivity();
        if (plain == null) {
            return false;
        }
        ShadowActivity.IntentForResult next;
        do {
            next = ReflectionHelpers.callInstanceMethod(shadowOf(InstrumentationRegistry.getInstrumentation()),
                    "getNextStartedActivityForResult");
        } while (next != null && next.intent != plain);
        permissionRequest = next != null ? next.requestCode : -1;
        open(plain, permissionRequest >= 0 ? plain : null);
        return true;
    }

    private void open(Intent intent, Intent requestIntent) {
        if (PERMISSIONS.equals(intent.getAction())) {
            answerPermissions(intent);
            return;
        }
        MediaProjectionManager projection = (MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (intent.filterEquals(projection.createScreenCaptureIntent())) {
            System.out.println("[app] screen capture allowed");
            shadowOf(top()).receiveResult(intent, Activity.RESULT_OK, new Intent());
            return;
        }
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            // A phone with one app for the chooser's intent opens that app in its place, for the same result.
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            List<ResolveInfo> targets = app.getPackageManager().queryIntentActivities(inner, 0);
            if (targets.size() == 1) {
                intent = new Intent(inner).setClassName(targets.get(0).activityInfo.packageName, targets.get(0).activityInfo.name);
            }
        }
        Class<? extends Activity> target = resolve(intent);
        if (target == null) {
            System.out.println("[app] started outside the app: " + intent);
            return;
        }
        if (reuseSingleTask(target, intent)) {
            return;
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
            stopped.add(stack.get(stack.size() - 1).get());
        }
        forResult.add(requestIntent);
        stack.add(Robolectric.buildActivity(target, new Intent(intent)).setup().windowFocusChanged(true));
        System.out.println("[app] opened " + target.getSimpleName());
    }

    /** Ends a screen: one still on top is paused and stopped first. */
    private void close(ActivityController<? extends Activity> controller) {
        if (!stopped.remove(controller.get())) {
            controller.pause().stop();
        }
        controller.destroy();
    }

    /**
     * A singleTask screen already running, or one started with CLEAR_TOP, comes to the top with the new
     * intent; those above it close.
     */
    private boolean reuseSingleTask(Class<? extends Activity> target, Intent intent) {
        int launchMode;
        try {
            launchMode = app.getPackageManager().getActivityInfo(new ComponentName(app, target), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
        int flags = intent.getFlags();
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        if (launchMode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK && !clearTop) {
            return false;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass() == target) {
                for (int j = stack.size() - 1; j > i; j--) {
                    stack.get(j).get().finish();
                }
                // CLEAR_TOP alone on a standard screen ends the running one too and opens it anew.
                if (launchMode == android.content.pm.ActivityInfo.LAUNCH_MULTIPLE
                        && (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                    stack.get(i).get().finish();
                }
                dropFinished();
                if (stack.isEmpty() || top().getClass() != target) {
                    return false;
                }
                ActivityController<? extends Activity> running = stack.get(stack.size() - 1);
                running.pause().newIntent(new Intent(intent)).resume();
                System.out.println("[app] back to " + target.getSimpleName());
                return true;
            }
        }
        return false;
    }

    /** The person allows what the permission dialog asks. */
    private void answerPermissions(Intent intent) {
        String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        shadowOf(app).grantPermissions(names);
        System.out.println("[app] permissions allowed: " + String.join(", ", names));
        top().onRequestPermissionsResult(permissionRequest, names, results);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            Intent own = new Intent(intent).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(own, 0);
            if (info == null || info.activityInfo == null) {
                return null;
            }
            component = new ComponentName(app, info.activityInfo.name);
        }
        if (!app.getPackageName().equals(component.getPackageName())) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private boolean dropFinished() {
        boolean dropped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) {
                continue;
            }
            ActivityController<? extends Activity> controller = stack.remove(i);
            Intent requestIntent = forResult.remove(i);
            if (i > 0 && requestIntent != null) {
                ShadowActivity finished = shadowOf(activity);
                shadowOf(stack.get(i - 1).get()).receiveResult(requestIntent, finished.getResultCode(), finished.getResultIntent());
            }
            close(controller);
            if (i == stack.size() && i > 0) {
                stopped.remove(stack.get(i - 1).get());
                stack.get(i - 1).restart().resume().windowFocusChanged(true);
            }
            System.out.println("[app] closed " + activity.getClass().getSimpleName());
            dropped = true;
        }
        return dropped;
    }

    @SuppressWarnings("unchecked")
    private boolean startServices() {
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null || intent.getComponent() == null) {
            return false;
        }
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            System.out.println("[app] started service " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            System.out.println("[app] service not found: " + intent);
        }
        return true;
    }

    /** The window roots on screen, topmost first: the activity, its dialogs and pop-ups. */
    @SuppressWarnings("unchecked")
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View view : (List<View>) views.get(instance)) {
                if (view.isShown()) {
                    roots.add(0, view);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (roots.isEmpty() && top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /** A window of a screen that another one covers (its own or its dialog's): the phone hides it. */
    private boolean covered(View root) {
        for (Activity screen : stopped) {
            if (screen.getWindow().getAttributes().token == params(root).token) {
                return true;
            }
        }
        return false;
    }

    private static WindowManager.LayoutParams params(View root) {
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                ? (WindowManager.LayoutParams) root.getLayoutParams() : new WindowManager.LayoutParams();
    }

    /**
     * Finds a shown view by its id name, or by its text, its hint while empty or a wheel's value (exact first,
     * then contained), topmost window first; {@code NAME#2} is the second of several.
     */
    public View find(String idOrText) {
        return find(idOrText, false);
    }

    /** As {@link #find(String)}; {@code onScreen}: only views inside the visible area of an uncovered window. */
    private View find(String idOrText, boolean onScreen) {
        Matcher nth = Pattern.compile("(.+)#(\\d+)").matcher(idOrText);
        String name = nth.matches() ? nth.group(1) : idOrText;
        int index = nth.matches() ? Integer.parseInt(nth.group(2)) - 1 : 0;
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        for (int pass = id != 0 ? 0 : 1; pass < 3; pass++) {
            List<View> found = new ArrayList<>();
            for (View root : roots()) {
                if (!onScreen || !covered(root)) {
                    match(root, pass, id, name, onScreen, found);
                }
            }
            if (found.size() > index) {
                return found.get(index);
            }
        }
        return null;
    }

    /** Pass 0 matches the id, pass 1 the whole text, pass 2 part of it. */
    private static void match(View view, int pass, int id, String text, boolean onScreen, List<View> found) {
        if (!view.isShown() || onScreen && !onScreen(view)) {
            return;
        }
        String shown = shown(view);
        if (pass == 0 ? view.getId() == id : !shown.isEmpty() && (pass == 1 ? shown.equals(text) : shown.contains(text))) {
            found.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                match(group.getChildAt(i), pass, id, text, onScreen, found);
            }
        }
    }

    /** What a view shows as text: a text view's text (its hint while empty), a wheel's chosen value. */
    private static String shown(View view) {
        CharSequence text = null;
        if (view instanceof NumberPicker) {
            NumberPicker wheel = (NumberPicker) view;
            String[] values = wheel.getDisplayedValues();
            text = values != null ? values[wheel.getValue() - wheel.getMinValue()] : String.valueOf(wheel.getValue());
        } else if (view instanceof TextView) {
            text = ((TextView) view).getText();
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
        }
        return text == null ? "" : text.toString().trim();
    }

    /** Shown and inside its window's visible area: not scrolled away, not on a page beside the one shown. */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private View need(String idOrText) {
        View view = find(idOrText, true);
        if (view == null) {
            throw new AssertionError((find(idOrText) != null ? "'" + idOrText + "' is off the screen" : "nothing shown as '"
                    + idOrText + "'") + " on " + top());
        }
        return view;
    }

    /** The centre of the view's visible part, on the screen. */
    private static float[] centre(View view) {
        Rect visible = new Rect();
        view.getGlobalVisibleRect(visible);
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        return new float[]{window[0] + visible.exactCenterX(), window[1] + visible.exactCenterY(), visible.width(), visible.height()};
    }

    /** Touches the view's centre and lifts the finger, and lets the app react. */
    public void tap(String idOrText) {
        float[] at = centre(need(idOrText));
        touch(at[0], at[1], at[0], at[1], 0);
        settle();
    }

    /**
     * Touches the view's centre and lifts the finger after {@code seconds} (a long press, or press and
     * hold). The time passes on the phone's clock and the wall clock alike.
     */
    public void hold(String idOrText, double seconds) {
        float[] at = centre(need(idOrText));
        touch(at[0], at[1], at[0], at[1], (long) (seconds * 1000));
        settle();
    }

    /**
     * Puts a finger on the view, moves it the given way (up, down, left or right) and lifts it: a quick
     * stroke over a third of the nearest pane that scrolls that way (a list, pager or wheel; else the
     * window), so that a list scrolls, a pager turns and a wheel steps.
     */
    public void swipe(String idOrText, String way) {
        View view = need(idOrText);
        int dx = way.equals("left") ? -1 : way.equals("right") ? 1 : 0;
        int dy = way.equals("up") ? -1 : way.equals("down") ? 1 : 0;
        if (dx == 0 && dy == 0) {
            throw new AssertionError("swipe up, down, left or right, not '" + way + "'");
        }
        View pane = view;
        while (!(dx != 0 && pane.canScrollHorizontally(-dx) || dy != 0 && pane.canScrollVertically(-dy))
                && pane.getParent() instanceof View) {
            pane = (View) pane.getParent();
        }
        float[] at = centre(view);
        touch(at[0], at[1], at[0] + centre(pane)[2] / 3 * dx, at[1] + centre(pane)[3] / 3 * dy, 0);
        settle();
    }

    /**
     * Swipes the list or page on screen that holds a shown view up or down until the view is on screen, as a
     * person scrolls to it.
     */
    public void swipeTo(String idOrText) {
        View view = null;
        View pane = null;
        for (int n = 1; pane == null && (view = find(idOrText + "#" + n)) != null; n++) {
            pane = view;
            do {
                pane = (View) pane.getParent();
            } while (!pane.canScrollVertically(1) && !pane.canScrollVertically(-1) && pane.getParent() instanceof View);
            pane = onScreen(pane) && (pane.canScrollVertically(1) || pane.canScrollVertically(-1)) ? pane : null;
        }
        for (int i = 0; i < 20 && pane != null && !onScreen(view); i++) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            float[] from = centre(pane);
            int way = at[1] > from[1] ? -1 : 1;
            if (!pane.canScrollVertically(-way)) {
                break;
            }
            touch(from[0], from[1], from[0], from[1] + from[3] / 3 * way, 0);
            settle();
        }
    }

    /**
     * A finger touches the screen at (x, y), moves to (toX, toY) and lifts after {@code holdMillis}. The
     * topmost window there takes the touch, or the topmost that takes all touches (a dialog); a window
     * passed over that watches for touches outside hears of it.
     */
    private void touch(float x, float y, float toX, float toY, long holdMillis) {
        View window = null;
        for (View root : roots()) {
            int flags = params(root).flags;
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + root.getWidth() && y < at[1] + root.getHeight();
            boolean takesAll = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            if (inside || takesAll) {
                window = root;
                break;
            }
            if ((flags & WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0) {
                send(root, MotionEvent.ACTION_OUTSIDE, SystemClock.uptimeMillis(), x, y);
            }
        }
        if (window == null) {
            return;
        }
        long down = SystemClock.uptimeMillis();
        send(window, MotionEvent.ACTION_DOWN, down, x, y);
        int moves = x == toX && y == toY ? 0 : 10;
        for (int i = 1; i <= moves; i++) {
            // A move each 20 ms (a frame the move asks for moves the clock on too): the stroke takes 0.2 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, down + i * 20 - SystemClock.uptimeMillis())));
            send(window, MotionEvent.ACTION_MOVE, down, x + (toX - x) * i / moves, y + (toY - y) * i / moves);
        }
        if (moves == 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        for (long held = 50; held < holdMillis; held += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            clock.advanceTimeBy(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        send(window, MotionEvent.ACTION_UP, down, toX, toY);
    }

    private static void send(View window, int action, long down, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        int[] at = new int[2];
        window.getLocationOnScreen(at);
        event.offsetLocation(-at[0], -at[1]);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Puts text into a shown field (found also by its hint), as the keyboard does once the field has focus. */
    public void type(String idOrText, String text) {
        View view = find(idOrText);
        if (!(view instanceof EditText)) {
            throw new AssertionError(idOrText + " is no text field");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle();
    }

    /** Presses the keyboard's action key (search, send, next, done) for the focused field. */
    public void enter() {
        View field = keys().findFocus();
        if (field == null || !field.onCheckIsTextEditor()) {
            throw new AssertionError("no field has the keyboard on " + top());
        }
        EditorInfo info = new EditorInfo();
        field.onCreateInputConnection(info).performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /** Presses the back key. */
    public void back() {
        View window = keys();
        long now = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        settle();
    }

    /** The window that keys go to: the topmost one that can take focus (a dialog before its screen). */
    private View keys() {
        for (View root : roots()) {
            if ((params(root).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                return root;
            }
        }
        throw new AssertionError("no screen");
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts on screen, one a line, topmost window first. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            if (!covered(root)) {
                collect(root, out);
            }
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!onScreen(view)) {
            return;
        }
        String shown = shown(view);
        if (!shown.isEmpty()) {
            boolean hint = view instanceof TextView && ((TextView) view).getText().length() == 0;
            out.add(hint ? "[" + shown + "]" : shown.replace('\n', ' '));
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The address each web view on screen loaded, and the page's title and text fetched from there (the
     * host's WebView neither fetches, lays out nor draws: it has no size, so shown is enough).
     */
    private static void web(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            System.out.println("   (web: " + url + ")");
            try {
                java.net.URLConnection page = new java.net.URL(url).openConnection();
                page.setConnectTimeout(3000);
                page.setReadTimeout(3000);
                java.util.Scanner in = new java.util.Scanner(page.getInputStream(), "UTF-8");
                String html = in.useDelimiter("\\A").hasNext() ? in.next() : "";
                in.close();
                Matcher title = Pattern.compile("(?is)<title>(.*?)</title>").matcher(html);
                System.out.println("   (page title: " + (title.find() ? title.group(1).trim() : "") + ")");
                System.out.println("   " + html.replaceAll("(?is)<head>.*?</head>|<[^>]+>", " ").replaceAll("\\s+", " ").trim());
            } catch (java.io.IOException | RuntimeException e) {
                System.out.println("   (page: " + e + ")");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                web(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Prints the screen's name and texts, and saves its picture when a folder is set. */
    public void show() {
        shown = true;
        Activity top = top();
        System.out.println("== " + (top == null ? "(no screen)" : top.getClass().getSimpleName()));
        for (String text : texts()) {
            System.out.println("   " + text);
        }
        for (View root : roots()) {
            if (!covered(root)) {
                web(root);
            }
        }
        if (shotDir == null || top == null) {
            return;
        }
        View decor = top.getWindow().getDecorView();
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            roots.get(i).draw(canvas);
        }
        File file = new File(shotDir, String.format("%02d-%s.png", ++shots, top.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("   (picture: " + file + ")");
    }
}
