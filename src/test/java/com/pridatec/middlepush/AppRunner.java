package com.pridatec.middlepush;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.LoginBean;
import com.pridatec.middlepush.http.Constant;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Runs the app as the program joins it: the stand-in server on a loopback port with its data, the
 * app pointed at it through the "middlepush.http" setting, App created by Robolectric from the
 * manifest, and the launcher activity that the manifest names.
 */
public final class AppRunner {
    private static StubServer server;

    /** Starts the server once and points the app at it; call from @BeforeClass, before App is created. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("middlepush.http", server.baseUrl());
        }
        return server;
    }

    /**
     * Call from @Before: gives each test a fresh EventBus and ButterKnife's click gate open. Both are
     * static, so screens of earlier tests would otherwise still answer events (a login reloads
     * their lists), and a click that threw would leave every later click shut.
     */
    public static void reset() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs a user in the way LoginPhoneActivity and LoginPhoneCodeActivity do, without their screens:
     * the captcha picture for this device, the SMS code, api/index/phoneLogin, then
     * App.setLoginSuccess on the given activity. Returns the login answer.
     */
    public static LoginBean login(Activity activity, String phone) {
        String device = App.getInstance().getMid();
        try {
            new URL(Constant.HTTP_IMAGE_CODE + device).openStream().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", server().store().captchaCode(device));
        params.put("device_id", device);
        RtRxOkHttp.getApiService().submitSendPhoneCode(RequestBodyUtil.createRequestBody(params)).blockingFirst();
        params.put("code", server().store().smsCode(phone));
        BaseModel<LoginBean> model = RtRxOkHttp.getApiService().submitPhoneLogin(RequestBodyUtil.createRequestBody(params)).blockingFirst();
        App.getInstance().setLoginSuccess(activity, model.data);
        return model.data;
    }

    /** The stand-in server's store, to read what it stored or to set up what a test needs. */
    public static Store store() {
        return server().store();
    }

    /** Lets answers that the server already gave reach the screen (300 ms). */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    /** Starts the activity that the manifest names as the launcher. */
    public static Activity launch() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Builds, creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the given one asked for last, waiting for it up to 10 s. */
    public static Activity next(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    /**
     * Runs the main looper at least once, with short sleeps for the network, until the condition
     * holds (10 s);
     * the looper's clock moves on with real time, so delayed tasks run too.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (!condition.getAsBoolean());
    }

    /** The visible view of the activity whose text is the given one; fails if none shows it. */
    public static TextView find(Activity activity, String text) {
        TextView[] found = new TextView[1];
        visit(activity.getWindow().getDecorView(), v -> {
            if (found[0] == null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) found[0] = (TextView) v;
        });
        if (found[0] == null) throw new AssertionError("no visible \"" + text + "\" on " + activity.getClass().getSimpleName());
        return found[0];
    }

    /** Clicks the view as a user would and lets the main looper run what the click posts. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the screen's visible views, one line each. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        visit(activity.getWindow().getDecorView(), v -> {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
        });
        return out.toString();
    }

    /** Calls the visitor for each shown view of the tree, parents first. */
    static void visit(View view, Consumer<View> visitor) {
        if (!view.isShown()) return;
        visitor.accept(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) visit(group.getChildAt(i), visitor);
        }
    }
}
