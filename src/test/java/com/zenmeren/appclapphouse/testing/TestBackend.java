package com.zenmeren.appclapphouse.testing;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.account.utils.RegistryDataContainer;
import com.zenmeren.appclapphouse.bookings.BookingPaymentSession;
import com.zenmeren.appclapphouse.payment.GetUserCreditCardsManager;
import com.zenmeren.appclapphouse.social.SocialCacheManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.PicassoUtils;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.BindException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * JUnit rule: the backend stand-in on 127.0.0.1:18765 (the port of assets/settings/settings.xml),
 * started with fresh seed state before each test and stopped after it, the app's cached login
 * dropped with it.
 * Usage: {@code @Rule public TestBackend backend = new TestBackend();}
 */
public class TestBackend extends ExternalResource {

    public static final int PORT = StubServer.DEFAULT_PORT;

    private StubServer server;

    /** Drops what an earlier test left in the app's state; waits (up to a minute) while another run still holds the port. */
    @Override
    protected void before() throws Throwable {
        dropAppState();
        long end = System.currentTimeMillis() + 60000;
        while (server == null) {
            try {
                server = StubServer.start(PORT);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(250);
            }
        }
    }

    /** Stops the server once the app's requests have ended, and drops the app's state. */
    @Override
    protected void after() {
        settleRequests();
        if (server != null) {
            server.stop();
            server = null;
        }
        dropAppState();
    }

    /**
     * Drops the app's cached singletons: Robolectric keeps static fields from one test to the
     * next, so this test's app would otherwise start with an earlier test's login and registration,
     * and earlier tests' activities would keep answering its local broadcasts.
     */
    private static void dropAppState() {
        try {
            Constructor<RegistryDataContainer> empty = RegistryDataContainer.class.getDeclaredConstructor();
            empty.setAccessible(true);
            RegistryDataContainer.setOurInstance(empty.newInstance());
            for (Class<?> type : new Class<?>[]{AppClappHouseApplicationCache.class, GeneralSectionsCacheManager.class,
                    SocialCacheManager.class, GetUserCreditCardsManager.class, BookingPaymentSession.class, PicassoUtils.class,
                    LocalBroadcastManager.class}) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
            // FileProvider keeps the folders of the first test's app; each test has its own
            Field fileProviderRoots = FileProvider.class.getDeclaredField("sCache");
            fileProviderRoots.setAccessible(true);
            ((Map<?, ?>) fileProviderRoots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app's requests still under way end and their answers reach the app (its service
     * threads post them to the main looper), so that none writes a login back after it is dropped.
     */
    public static void settleRequests() {
        for (int round = 0; round < 5; round++) {
            boolean running = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getClass().getName().endsWith("AppClappHouseServiceThread")) {
                    running = true;
                    try {
                        thread.join(5000);
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            shadowOf(getMainLooper()).idle();
            if (!running) {
                return;
            }
        }
    }

    public StubServer server() {
        return server;
    }

    /** The row of the server state's list whose key holds this value. */
    public JSONObject row(String list, String key, long value) throws JSONException {
        JSONArray rows = server.state().getJSONArray(list);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optLong(key) == value) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError(list + " has no " + key + " " + value);
    }

    /** The code of the last SMS the server would have sent, or null when none was sent. */
    public String lastSmsCode() {
        String sms = server.lastSms();
        if (sms == null) {
            return null;
        }
        Matcher m = Pattern.compile("(\\d+)\\s*$").matcher(sms);
        return m.find() ? m.group(1) : null;
    }
}
