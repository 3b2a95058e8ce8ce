package com.crm.emarbus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.crm.emarbus.repositories.RoutesRepository;
import com.crm.emarbus.repositories.VehiclesRepository;
import com.crm.emarbus.utilities.VoiceAndTextComunicator;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import transitserver.StubServer;

/**
 * Runs the app's tests against the stand-in transit server on this machine, as the app runs on a
 * phone: Retrofit and OkHttp take the JVM for Android's ("Dalvik"), so responses are delivered on
 * the main looper.
 */
public final class AppTestSupport {
    /** A copy of stubs/transit-data.json that a test may change; the server reads it per request. */
    public static Path dataFile;

    private AppTestSupport() {
    }

    public static synchronized void startServer() throws IOException {
        System.setProperty("java.vm.name", "Dalvik");
        if (System.getProperty("sinktec.url") == null) {
            Path copy = Files.createTempFile("transit-data", ".json");
            Files.copy(Path.of("stubs/transit-data.json"), copy, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            int port = new StubServer(copy).start(0);
            System.setProperty("sinktec.data", copy.toString());
            System.setProperty("sinktec.url", "http://127.0.0.1:" + port + "/igniter/");
        }
        dataFile = Path.of(System.getProperty("sinktec.data"));
        resetStatic(VehiclesRepository.class, "instance", null);
        resetStatic(RoutesRepository.class, "instance", null);
        resetStatic(VoiceAndTextComunicator.class, "tts", null);
        resetStatic(VoiceAndTextComunicator.class, "hasTtsInstalled", false);
    }

    /** The repositories and the speech engine live for the process; each test starts as a fresh process would. */
    private static void resetStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, letting server answers arrive, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
