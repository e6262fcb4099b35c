package ir.belroto.arbaeenreport;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import stubs.LocationsStub;
import stubs.ReportsStub;

/** Runs the stand-ins from stubs/ on one free loopback port during a test, with the app pointed at them. */
public class StandIns extends ExternalResource {

    private HttpServer server;

    @Override
    protected void before() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ReportsStub.serveOn(LocationsStub.serveOn(server)).start();
        ReportsStub.received.clear();
        LocationsStub.answered.set(0);
        System.setProperty("arbaeenreport.api.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    protected void after() {
        stop();
    }

    /** Stops the server; the app's requests then fail. */
    void stop() {
        server.stop(0);
    }

    /** Runs the main looper, where the app's callbacks arrive, until done holds or 10 s pass. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Runs the main looper for a second, for callbacks that nothing else shows. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }
}
