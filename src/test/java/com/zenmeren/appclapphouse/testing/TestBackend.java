package com.zenmeren.appclapphouse.testing;

import org.junit.rules.ExternalResource;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;

/**
 * JUnit rule: the backend stand-in on 127.0.0.1:18765 (the port of assets/settings/settings.xml),
 * started with fresh seed state before each test and stopped after it.
 * Usage: {@code @Rule public TestBackend backend = new TestBackend();}
 */
public class TestBackend extends ExternalResource {

    public static final int PORT = 18765;

    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(PORT);
    }

    @Override
    protected void after() {
        if (server != null) {
            server.stop();
            server = null;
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
