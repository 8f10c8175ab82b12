package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app server, on this machine: keeps what it is sent, in memory, and answers
 * from it.
 * POST /face?uid=U (a JPEG): stores U's face, answers its URL.
 * GET /pic/NAME.jpg: a stored picture; /pic/NAME_s.jpg: its small form (the picture at most
 * 100 px wide).
 * GET /ask?uid=U&amp;tuid=T&amp;phone=P: U, of phone P, asks T to exchange phone numbers.
 * GET /links?uid=U: U's exchanges, a line "fuid\tstate\tface" each; state 1 where fuid asked
 * and U did not, 2 where both asked, 3 where only U asked.
 * Run: java stubs/server/appserver/AppServer.java [port, 8765 by default]
 */
public class AppServer {
	private final HttpServer http;
	private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
	private final Map<Integer, String> faces = new ConcurrentHashMap<>();
	/** Pairs "uid>tuid" of the asks received. */
	private final Set<String> asks = ConcurrentHashMap.newKeySet();

	public AppServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		System.out.println("app server on http://127.0.0.1:" + server.port());
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			if (path.equals("/face") && exchange.getRequestMethod().equals("POST")) {
				int uid = Integer.parseInt(query.get("uid"));
				byte[] picture = exchange.getRequestBody().readAllBytes();
				if (picture.length == 0) {
					answer(exchange, 400, "no picture".getBytes());
					return;
				}
				String name = uid + "_" + System.nanoTime() + ".jpg";
				pictures.put(name, picture);
				String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/pic/" + name;
				faces.put(uid, url);
				answer(exchange, 200, url.getBytes());
			} else if (path.startsWith("/pic/")) {
				String name = path.substring(5);
				byte[] picture = pictures.get(name);
				if (picture == null && name.endsWith("_s.jpg")) {
					picture = small(pictures.get(name.replace("_s.jpg", ".jpg")));
				}
				answer(exchange, picture == null ? 404 : 200, picture == null ? "no picture".getBytes() : picture);
			} else if (path.equals("/ask")) {
				int uid = Integer.parseInt(query.get("uid"));
				asks.add(uid + ">" + Integer.parseInt(query.get("tuid")));
				answer(exchange, 200, "ok".getBytes());
			} else if (path.equals("/links")) {
				answer(exchange, 200, links(Integer.parseInt(query.get("uid"))).getBytes(StandardCharsets.UTF_8));
			} else {
				answer(exchange, 404, "unknown".getBytes());
			}
		} catch (RuntimeException e) {
			answer(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private String links(int uid) {
		Set<Integer> others = new TreeSet<>();
		for (String ask : asks) {
			String[] pair = ask.split(">");
			if (Integer.parseInt(pair[0]) == uid) {
				others.add(Integer.parseInt(pair[1]));
			} else if (Integer.parseInt(pair[1]) == uid) {
				others.add(Integer.parseInt(pair[0]));
			}
		}
		StringBuilder lines = new StringBuilder();
		for (int other : others) {
			boolean asked = asks.contains(uid + ">" + other);
			int state = !asked ? 1 : asks.contains(other + ">" + uid) ? 2 : 3;
			lines.append(other).append('\t').append(state).append('\t').append(faces.getOrDefault(other, "")).append('\n');
		}
		return lines.toString();
	}

	/** The picture scaled to at most 100 px wide, as JPEG; null when there is none. */
	private static byte[] small(byte[] picture) throws IOException {
		if (picture == null) {
			return null;
		}
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
		if (image == null || image.getWidth() <= 100) {
			return picture;
		}
		int height = Math.max(1, image.getHeight() * 100 / image.getWidth());
		BufferedImage scaled = new BufferedImage(100, height, BufferedImage.TYPE_INT_RGB);
		scaled.getGraphics().drawImage(image.getScaledInstance(100, height, Image.SCALE_SMOOTH), 0, 0, null);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(scaled, "jpg", out);
		return out.toByteArray();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
