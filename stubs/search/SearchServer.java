// Stand-in for Instagram's search server, which can't be had here. It answers the top-search request
// that SearchFragment sends, from the users in users.tsv beside this file (id, username, full name),
// and serves a plain placeholder picture for each. The app reaches it when the system property
// insta.url holds its address. By hand, from the project's root: java stubs/search/SearchServer.java PORT
package search;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

public class SearchServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Search stand-in at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        final List<String[]> users = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/search/users.tsv"), StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                users.add(line.split("\t"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/web/search/topsearch/", exchange -> search(exchange, users));
        server.createContext("/pic/", SearchServer::picture);
        server.start();
        return server;
    }

    /** Lists the users whose username or full name holds the query, in any case. */
    static void search(HttpExchange exchange, List<String[]> users) throws IOException {
        String query = "";
        String params = exchange.getRequestURI().getRawQuery();
        for (String param : params == null ? new String[0] : params.split("&")) {
            if (param.startsWith("query=")) {
                query = URLDecoder.decode(param.substring(6), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
            }
        }
        String pictures = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/pic/";
        StringBuilder json = new StringBuilder("{\"users\":[");
        int position = 0;
        for (String[] user : users) {
            if ((user[1] + "\n" + user[2]).toLowerCase(Locale.ROOT).contains(query)) {
                json.append(position > 0 ? "," : "").append("{\"position\":").append(position++)
                        .append(",\"user\":{\"pk\":").append(quote(user[0]))
                        .append(",\"username\":").append(quote(user[1]))
                        .append(",\"full_name\":").append(quote(user[2]))
                        .append(",\"profile_pic_url\":").append(quote(pictures + user[1] + ".png")).append("}}");
            }
        }
        send(exchange, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A square of one colour, taken from the picture's name, so that users' pictures differ. */
    static void picture(HttpExchange exchange) throws IOException {
        BufferedImage image = new BufferedImage(150, 150, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((exchange.getRequestURI().getPath().hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 150; y++) {
            for (int x = 0; x < 150; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
