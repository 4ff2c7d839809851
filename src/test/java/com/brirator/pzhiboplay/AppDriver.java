package com.brirator.pzhiboplay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.StubBackend;
import com.common.retrofit.entity.DataCenter;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Plays the phone's part for the start command and the job tests: starts the stand-in backend on the
 * port of the app's own base_url setting, starts the launcher activity the manifest names, lets the
 * app's flow run (timers, network replies, the screens it starts itself), and taps, types and goes back.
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
    private int permissionRequest;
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            clock.advanceTimeBy(100, TimeUnit.MILLISECONDS);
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

    private boolean startStarted() {
        // Each start is recorded twice, with and without its request code: take one, drop the other.
        Activity top = top();
        ShadowActivity.IntentForResult next = top != null ? shadowOf(top).getNextStartedActivityForResult() : null;
        Intent plain = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            plain = null;
        } else if (plain == null) {
            return false;
        }
        permissionRequest = next != null ? next.requestCode : -1;
        open(next != null ? next.intent : plain, next != null && next.requestCode >= 0 ? next.intent : null);
        return true;
    }

    private void open(Intent intent, Intent requestIntent) {
        if (PERMISSIONS.equals(intent.getAction())) {
            answerPermissions(intent);
            return;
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

    /** Finds a shown view by its id name, or by its text (exact first, then contained). */
    public View find(String idOrText) {
        int id = app.getResources().getIdentifier(idOrText, "id", app.getPackageName());
        for (View root : roots()) {
            View found = id != 0 ? root.findViewById(id) : null;
            if (found != null && found.isShown()) {
                return found;
            }
        }
        for (boolean exact : new boolean[]{true, false}) {
            for (View root : roots()) {
                View found = findText(root, idOrText, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text, boolean exact) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString().trim();
            if (exact ? shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View need(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            throw new AssertionError("nothing shown as '" + idOrText + "' on " + top());
        }
        return view;
    }

    /** Taps the view (or its nearest clickable parent) and lets the app react. */
    public void tap(String idOrText) {
        View view = need(idOrText);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : view).performClick();
        settle();
    }

    public void type(String idOrText, String text) {
        View view = need(idOrText);
        if (!(view instanceof EditText)) {
            throw new AssertionError(idOrText + " is no text field");
        }
        view.requestFocus();
        ((EditText) view).setText(text);
        settle();
    }

    public void back() {
        Activity top = top();
        if (top != null) {
            top.onBackPressed();
        }
        settle();
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts on screen, one a line, topmost window first. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collect(root, out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.add(text.toString().replace('\n', ' '));
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                out.add("[" + ((EditText) view).getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen's name and texts, and saves its picture when a folder is set. */
    public void show() {
        Activity top = top();
        System.out.println("== " + (top == null ? "(no screen)" : top.getClass().getSimpleName()));
        for (String text : texts()) {
            System.out.println("   " + text);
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
