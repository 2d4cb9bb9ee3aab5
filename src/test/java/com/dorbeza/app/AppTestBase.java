/*
 * Base class for app tests run under Robolectric. Before each test it clears the app's static
 * singletons, copies the example feeds into a temporary folder and starts BackendServer on port
 * 8089 to serve that folder. After each test it stops the server. Tests change feeds through feed
 * and drive background work with runStartedServices, idle and await.
 */
package com.dorbeza.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in on the port the settings name, serving a copy of the example feeds that a test may change. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected File feeds;
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // The app keeps its singletons in statics, which outlive one test's Application.
        for (String name : new String[]{"com.dorbeza.app.data.local.AppDatabase", "com.dorbeza.app.util.AppConfig",
                "com.dorbeza.app.sync.MessageBroadcaster", "com.dorbeza.app.payment.BillingManager",
                "core.common.app.data.remote.ApiClient"}) {
            // Each class must have a static field named instance. Setting it to null makes the
            // next getInstance build a new object bound to this test's Application.
            Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        feeds = tmp.newFolder("feeds");
        // The feeds are copied, so feed() can overwrite a file without touching the examples under
        // src/test/resources.
        for (File example : new File("src/test/resources/feeds").listFiles()) {
            Files.copy(example.toPath(), new File(feeds, example.getName()).toPath());
        }
        backend = new BackendServer(feeds, 8089);
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected void feed(String name, String json) throws Exception {
        Files.write(new File(feeds, name).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The host's part: each service the app started handles its intent. */
    protected void runStartedServices() throws Exception {
        Intent intent;
        // The loop runs until no started service is left, so services started while handling an
        // intent are run as well.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            // As the host: onCreate, onStartCommand, then the service's own worker thread handles the intent.
            IntentService service = Robolectric.buildService(cls.asSubclass(IntentService.class), intent).create().startCommand(0, 1).get();
            Field looper = IntentService.class.getDeclaredField("mServiceLooper");
            looper.setAccessible(true);
            // Idling the service's own looper runs the handling of the queued intent before the
            // loop moves on.
            shadowOf((Looper) looper.get(service)).idle();
        }
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background loads post their results). */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds with a 20 ms sleep each, about 5 s, before it fails. A condition that
        // already holds returns after a single idle, without sleeping.
        for (int i = 0; i < 250; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }
}
