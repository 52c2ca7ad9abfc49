package com.zenmeren.appclapphouse.testing;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.account.utils.RegistryDataContainer;
import com.zenmeren.appclapphouse.bookings.BookingPaymentSession;
import com.zenmeren.appclapphouse.payment.GetUserCreditCardsManager;
import com.zenmeren.appclapphouse.social.SocialCacheManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.PicassoUtils;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.BindException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * JUnit rule: the backend stand-in on 127.0.0.1:18765 (the port of assets/settings/settings.xml),
 * started with fresh seed state before each test and stopped after it, the app's cached login
 * dropped with it.
 * Usage: {@code @Rule public TestBackend backend = new TestBackend();}
 */
public class TestBackend extends ExternalResource {

    public static final int PORT = 18765;

    private StubServer server;

    /** Waits (up to a minute) while another run still holds the port. */
    @Override
    protected void before() throws Throwable {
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

    /**
     * Stops the server and drops the app's cached singletons: Robolectric keeps static fields
     * from one test to the next, so the next test's app would otherwise start with this test's
     * login and registration.
     */
    @Override
    protected void after() {
        if (server != null) {
            server.stop();
            server = null;
        }
        try {
            Constructor<RegistryDataContainer> empty = RegistryDataContainer.class.getDeclaredConstructor();
            empty.setAccessible(true);
            RegistryDataContainer.setOurInstance(empty.newInstance());
            for (Class<?> type : new Class<?>[]{AppClappHouseApplicationCache.class, GeneralSectionsCacheManager.class,
                    SocialCacheManager.class, GetUserCreditCardsManager.class, BookingPaymentSession.class, PicassoUtils.class}) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public StubServer server() {
        return server;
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
