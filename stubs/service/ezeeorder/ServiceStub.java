/*
 * Replacement for the app's JSON web service (EzeeOrder.asmx), which can't be had here: a small HTTP server on
 * 127.0.0.1. Every request path ends in the web method's name (/EzeeOrder.asmx/<Method>); the form parameters the app
 * POSTs go to that method's handler, which answers in the JSON shape the app's parser reads. The state lives in memory,
 * seeded from stubs/service/seed.json; what the real service would send by SMS or e-mail is appended to the outbox file.
 * Run it alone with: java ... ezeeorder.ServiceStub [port]
 */
package ezeeorder;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ServiceStub {

	/** A web method: takes the form parameters, returns the JSON answer (a JSONObject, JSONArray or String). */
	public interface Method {
		Object call(Map<String, String> p) throws Exception;
	}

	public static final String SEED = "stubs/service/seed.json";

	private final Map<String, Method> methods = new HashMap<String, Method>();
	private final HttpServer server;
	/** The state: the seed file's tables, changed by every write. */
	public final JSONObject db;
	public final File outbox;

	public ServiceStub(int port, File outbox) throws Exception {
		db = new JSONObject(new String(Files.readAllBytes(new File(SEED).toPath()), StandardCharsets.UTF_8));
		this.outbox = outbox;
		LoginMethods.register(this);
		MainMethods.register(this);
		AnnouncementMethods.register(this);
		ForumMethods.register(this);
		ProjectMethods.register(this);
		MiscMethods.register(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static ServiceStub start() throws Exception {
		return new ServiceStub(0, new File("target/outbox.txt"));
	}

	public void stop() {
		server.stop(0);
	}

	/** The address ServiceHandler's setting points at. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void on(String name, Method method) {
		methods.put(name, method);
	}

	/** A plain placeholder image this server serves. */
	public String image(String name) {
		return url() + "/images/" + name + ".png";
	}

	public JSONArray table(String name) throws Exception {
		JSONArray t = db.optJSONArray(name);
		if (t == null) {
			t = new JSONArray();
			db.put(name, t);
		}
		return t;
	}

	/** The row of a table whose field has the value, or null. */
	public JSONObject find(String table, String field, String value) throws Exception {
		JSONArray t = table(table);
		for (int i = 0; i < t.length(); i++) {
			if (t.optJSONObject(i).optString(field).equals(value)) {
				return t.optJSONObject(i);
			}
		}
		return null;
	}

	/** The next number of a table's id field. */
	public int nextId(String table, String field) throws Exception {
		int max = 0;
		JSONArray t = table(table);
		for (int i = 0; i < t.length(); i++) {
			max = Math.max(max, t.optJSONObject(i).optInt(field));
		}
		return max + 1;
	}

	/** Sorts the rows by a date field of the pattern: the oldest first when ascending, else the newest first. */
	public static void byDate(List<JSONObject> rows, final String field, String pattern, final boolean ascending) {
		final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		rows.sort((a, b) -> {
			try {
				int c = format.parse(a.getString(field)).compareTo(format.parse(b.getString(field)));
				return ascending ? c : -c;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	/** One page of the rows: the page-th (from 1) run of size rows. */
	public static List<JSONObject> page(List<JSONObject> rows, String size, String page) {
		int n = Integer.parseInt(size);
		int from = (Integer.parseInt(page) - 1) * n;
		return rows.subList(Math.min(from, rows.size()), Math.min(from + n, rows.size()));
	}

	/** {"Message": {"Result": result}}, the answer most write methods give. */
	public static JSONObject message(String result) throws Exception {
		return new JSONObject().put("Message", new JSONObject().put("Result", result));
	}

	/** What the real service would send by SMS or e-mail. */
	public synchronized void send(String to, String subject, String body) {
		outbox.getParentFile().mkdirs();
		try (Writer w = new FileWriter(outbox, true)) {
			w.write("To: " + to + "\nSubject: " + subject + "\n" + body + "\n\n");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		String type = "application/json; charset=utf-8";
		try {
			if (path.startsWith("/images/")) {
				body = placeholder(path);
				type = "image/png";
			} else {
				String name = path.substring(path.lastIndexOf('/') + 1);
				Map<String, String> p = form(exchange);
				Method method = methods.get(name);
				Object answer;
				if (method == null) {
					System.err.println("ServiceStub: no method " + name);
					status = 404;
					answer = "";
				} else {
					synchronized (this) {
						answer = method.call(p);
					}
				}
				body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = new byte[0];
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		String text;
		try (InputStream in = exchange.getRequestBody()) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			text = text.isEmpty() ? query : text + "&" + query;
		}
		Map<String, String> p = new HashMap<String, String>();
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return p;
	}

	/** One solid square, its colour taken from the name. */
	private static byte[] placeholder(String path) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	public static void main(String[] args) throws Exception {
		ServiceStub stub = new ServiceStub(args.length > 0 ? Integer.parseInt(args[0]) : 0, new File("target/outbox.txt"));
		System.out.println("ServiceStub on " + stub.url() + ", outbox " + stub.outbox);
	}
}
