/*
 * Each case starts a fresh HTTP server on a free loopback port and points Constants.dataProvider
 * at it, with ## and ** marking where the source and target codes go. It then runs a Translator
 * whose result callback adds to a list. The server records each raw query and replies with a fixed
 * status and body. This lets the tests check both the request Translator builds and how it reads
 * the nested-array answer.
 */
package com.dravilix.alllanguagetranslator;

import static org.junit.Assert.assertEquals;

import com.dravilix.alllanguagetranslator.helper.Translator;
import com.dravilix.alllanguagetranslator.voicetranslator.Constants;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Translator's request and parsing against answers of a test server on this machine. */
public class TranslatorTest extends AppTestBase {
    private HttpServer server;
    private final List<String> queries = new ArrayList<>();

    @After
    public void stopServer() {
        // dataProvider is a static shared by all tests, so it is cleared after each one; only the
        // last server created is stopped here.
        Constants.dataProvider = "";
        server.stop(0);
    }

    private String translate(int status, String answer) throws Exception {
        // Port 0 asks the system for any free port, which is read back below to build the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/t", exchange -> {
            queries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Constants.dataProvider = "http://127.0.0.1:" + server.getAddress().getPort() + "/t?sl=##&tl=**&q=";
        List<String> results = new ArrayList<>();
        Translator translator = new Translator(context, results::add);
        translator.getTranslation("good friend", "en", "es");
        // getTranslation supplies the text and language codes; execute starts the background
        // request, whose result arrives through the callback.
        translator.execute("");
        waitFor(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void segmentsAreJoinedAndNullSegmentsSkipped() throws Exception {
        // Only the first entry of each segment is used, and the null segment is skipped, giving
        // "Buen amigo".
        assertEquals("Buen amigo", translate(200, "[[[\"Buen\",\"good\"],[null,\"x\"],[\"amigo\",\"friend\"]]]"));
        // ## and ** were replaced by en and es, and the space in the text was form-encoded as +.
        assertEquals("sl=en&tl=es&q=good+friend", queries.get(0));
    }

    @Test
    public void anEmptyOrFailedAnswerGivesNoTranslation() throws Exception {
        assertEquals("", translate(200, "[[]]"));
        // translate creates a new server, so the first one must be stopped here; the @After method
        // stops only the second.
        server.stop(0);
        assertEquals("", translate(500, "error"));
    }
}
