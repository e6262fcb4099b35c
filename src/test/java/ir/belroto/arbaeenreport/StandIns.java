package ir.belroto.arbaeenreport;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import stubs.LocationsStub;
import stubs.ReportsStub;

/** Runs the stand-ins from stubs/ on one free loopback port, and points the app at them. */
final class StandIns {

    static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ReportsStub.serveOn(LocationsStub.serveOn(server)).start();
        ReportsStub.received.clear();
        System.setProperty("arbaeenreport.api.base", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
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
