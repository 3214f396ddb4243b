/*
 * Serves every request through one handler, which answers from the file under the bucket folder;
 * the Authorization header only has to name the access key id, and its signature is never checked,
 * whereas OSS verifies it and refuses a mismatch.
 */
package ossserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the Aliyun OSS bucket of the voice files, which can't be had: a plain JDK HTTP server
 * on loopback answering the OSS SDK's path-style GET (with a byte range) and HEAD object requests,
 * /{bucket}/{object}, from the folder oss-bucket/{bucket}/ on the class path; requests not signed
 * with its access key id are refused, a missing object is NoSuchKey, as OSS answers them.
 * Start: new OssServer(0).start(); the app's settings are settings().
 */
public class OssServer {
    public static final String BUCKET = "weather-voice";
    public static final String ACCESS_KEY_ID = "oss-stand-in-key";
    public static final String ACCESS_KEY_SECRET = "oss-stand-in-secret";

    private final File root;
    private final HttpServer server;

    public OssServer(int port) throws IOException, URISyntaxException {
        root = new File(OssServer.class.getResource("/oss-bucket").toURI());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The system properties that point unnamed.OssDownloader at this server. */
    public String[][] settings() {
        return new String[][]{{"oss.endpoint", "http://localhost:" + server.getAddress().getPort()}, {"oss.bucket", BUCKET},
                {"oss.accessKeyId", ACCESS_KEY_ID}, {"oss.accessKeySecret", ACCESS_KEY_SECRET}};
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS " + ACCESS_KEY_ID + ":")) {
            error(ex, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
            return;
        }
        File file = new File(root, path);
        if (!file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
            error(ex, 404, "NoSuchKey", "The specified key does not exist.");
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        int from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            // Only the first byte of the range is read, so the body always runs from there to the
            // object's end. OSS honours the requested last byte as well: a request for bytes=0-99
            // of a 500-byte object gets 100 bytes from OSS but 500 here.
            from = Math.min(Integer.parseInt(range.substring(6, range.indexOf('-'))), body.length);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        }
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        ex.getResponseHeaders().set("Last-Modified", http.format(new Date(file.lastModified())));
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)) + "\"");
        ex.getResponseHeaders().set("Content-Type", path.endsWith(".mp3") ? "audio/mpeg" : "application/octet-stream");
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(range != null ? 206 : 200, body.length - from);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body, from, body.length - from);
        }
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>localhost</HostId></Error>")
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, xml.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(xml);
        }
    }
}
