/*
 * Stand-ins for the app's servers, which can't be had: the TAF/WUP server over HTTP (port 18080,
 * the address in the asset velrodor_taf_config.xml), the quote socket (the port that the TAF
 * stand-in's hq_config.getServerList names) and the LH/Circle HTTP server (the port that the
 * system property velrodor.http.host names). All answer from one store (Store) on 127.0.0.1.
 * main starts them alone; startAll starts each one that nothing listens on yet.
 */
package standin;

import standin.quote.QuoteServer;
import standin.http.HttpStandIn;
import standin.taf.TafServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public final class StandIns {
    public static final String HOST = "127.0.0.1";
    /** The TAF server's port, as the asset's WUP address names it. */
    public static final int TAF_PORT = 18080;
    /** The quote socket's port, named to the app by hq_config.getServerList. */
    public static final int QUOTE_PORT = 18081;
    /** The HTTP server's port when the system property velrodor.http.host names none. */
    public static final int HTTP_PORT = 18082;

    private StandIns() {
    }

    /** The HTTP stand-in's base address, http://127.0.0.1:PORT, as velrodor.http.host gives it. */
    public static String httpBase() {
        return "http://" + HOST + ":" + httpPort();
    }

    public static int httpPort() {
        String host = System.getProperty("velrodor.http.host");
        if (host != null && !host.isEmpty()) {
            int port = URI.create(host).getPort();
            if (port > 0) {
                return port;
            }
        }
        return HTTP_PORT;
    }

    /** Starts each stand-in whose port nothing listens on yet, and points the app's HTTP calls at this machine. */
    public static synchronized void startAll() throws IOException {
        if (System.getProperty("velrodor.http.host") == null) {
            System.setProperty("velrodor.http.host", httpBase());
        }
        Store store = Store.get();
        if (!listening(TAF_PORT)) {
            new TafServer(store).start(TAF_PORT);
        }
        if (!listening(QUOTE_PORT)) {
            new QuoteServer(store).start(QUOTE_PORT);
        }
        if (!listening(httpPort())) {
            new HttpStandIn(store).start(httpPort());
        }
    }

    private static boolean listening(int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(HOST, port), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void main(String[] args) throws Exception {
        startAll();
        System.out.println("stand-ins: TAF http://" + HOST + ":" + TAF_PORT + "/, quote " + HOST + ":" + QUOTE_PORT
                + ", HTTP " + httpBase());
        Thread.currentThread().join();
    }
}
