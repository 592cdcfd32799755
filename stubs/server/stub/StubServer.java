/*
 * Stand-in for the app's server, which these machines cannot reach. It serves the API paths that
 * the app calls on 127.0.0.1:80, whatever the Host header (stubs/hosts points the app's hosts
 * here), and computes every answer from its in-memory state, seeded from stubs/data.json.
 * Run it alone: see the README.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer {

	static final int PAGE_SIZE = 10;
	static final String PICTURES = "http://www.pictures.example/pic/";

	/** While a caller holds it, answers wait, as they would on a slow network. */
	public static final ReentrantLock network = new ReentrantLock();

	private static HttpServer server;
	private final JSONObject data;

	StubServer(JSONObject data) {
		this.data = data;
	}

	/** Starts the server once; a server that another class loader of this JVM started is kept. */
	public static synchronized void start() throws Exception {
		if (server != null)
			return;
		StubServer stub = new StubServer(new JSONObject(new String(
				Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8)));
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		} catch (BindException e) {
			return;
		}
		server.createContext("/", stub::handle);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread thread = new Thread(r);
			thread.setDaemon(true);
			return thread;
		}));
		server.start();
	}

	/** Stops answering, as a network that is down would. */
	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stub server on 127.0.0.1:80");
	}

	private void handle(HttpExchange exchange) throws IOException {
		network.lock();
		network.unlock();
		byte[] body;
		String type = "application/json; charset=utf-8";
		int status = 200;
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
			if (path.startsWith("/pic/")) {
				body = png(path.hashCode());
				type = "image/png";
			} else if (path.equals("/api/wp-article.php")) {
				JSONObject item = item(Integer.parseInt(q.get("id")));
				body = ("<html><body><h1>" + item.getString("title") + "</h1><p>"
						+ item.getString("description") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=utf-8";
			} else {
				body = api(path, q).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = 404;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	synchronized String api(String path, Map<String, String> q) throws Exception {
		int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 0;
		switch (path) {
		case "/api/xml-interface.php": {
			JSONArray found = new JSONArray();
			JSONArray items = data.getJSONArray("items");
			String keyword = q.get("s") == null ? null : q.get("s").toLowerCase();
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				if (keyword != null && !(item.getString("title") + " " + item.getString("description"))
						.toLowerCase().contains(keyword))
					continue;
				if (q.containsKey("catid") && !q.get("catid").equals(item.getString("catid"))
						&& !q.get("catid").equals(parentOf(item.getString("catid"))))
					continue;
				found.put(full(item));
			}
			return page(found, page, PAGE_SIZE).toString();
		}
		case "/api/categoryApi.php":
			return data.getJSONArray("categories").toString();
		case "/api/ad-interface.php": {
			JSONArray banners = data.getJSONArray("banners");
			JSONArray out = new JSONArray();
			for (int i = 0; i < banners.length(); i++) {
				JSONObject banner = full(item(banners.getJSONObject(i).getInt("postid")));
				out.put(banner.put("ad_pic", banners.getJSONObject(i).getString("ad_pic")));
			}
			return out.toString();
		}
		case "/api/wp-forlogin.php": {
			JSONObject user = user("log", q.get("log"));
			if (user == null || !user.getString("pwd").equals(q.get("pwd")))
				return new JSONObject().put("error", "wrong user name or password").toString();
			return new JSONObject().put("login_token", user.getString("token")).toString();
		}
		case "/api/myfavorites.php": {
			JSONArray favorites = user("token", q.get("login_token")).getJSONArray("favorites");
			if ("delete".equals(q.get("type"))) {
				for (int i = 0; i < favorites.length(); i++)
					if (String.valueOf(favorites.getInt(i)).equals(q.get("postid")))
						favorites.remove(i--);
				return "0";
			}
			JSONArray out = new JSONArray();
			for (int i = 0; i < favorites.length(); i++)
				out.put(full(item(favorites.getInt(i))));
			return page(out, page, PAGE_SIZE).toString();
		}
		case "/api/author-posts.php":
			return page(grid(user("token", q.get("login_token")).getJSONArray("posts")), page, PAGE_SIZE).toString();
		case "/api/article-interface.php": {
			JSONArray ids = new JSONArray();
			JSONArray items = data.getJSONArray("items");
			for (int i = 0; i < items.length(); i++)
				ids.put(items.getJSONObject(i).getInt("postid"));
			return page(grid(ids), page, Integer.parseInt(q.get("pagesize"))).toString();
		}
		case "/api/wp-getpinglun.php": {
			JSONArray comments = data.getJSONArray("comments");
			JSONArray out = new JSONArray();
			for (int i = 0; i < comments.length(); i++) {
				JSONObject comment = comments.getJSONObject(i);
				if (String.valueOf(comment.getInt("post_id")).equals(q.get("post_id")))
					out.put(new JSONObject(comment.toString())
							.put("avater_url", PICTURES + "avater-" + comment.getString("username") + ".png"));
			}
			return page(out, page, PAGE_SIZE).toString();
		}
		default:
			throw new IOException("no such path " + path);
		}
	}

	/** An item as the app reads it: the stored fields and the picture and shop links of its postid. */
	private JSONObject full(JSONObject item) throws Exception {
		int postid = item.getInt("postid");
		JSONObject out = new JSONObject(item.toString());
		out.remove("catid");
		return out.put("thumbnail", PICTURES + postid + "-s.png").put("home_image", PICTURES + postid + ".png")
				.put("bigimg", PICTURES + postid + "-b.png").put("post_name", "post-" + postid)
				.put("taobaolink", "http://item.taobao.com/item.htm?id=" + postid);
	}

	private JSONArray grid(JSONArray postids) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = 0; i < postids.length(); i++) {
			JSONObject item = full(item(postids.getInt(i)));
			out.put(new JSONObject().put("title", item.getString("title"))
					.put("thumbnail", item.getString("thumbnail")).put("postid", item.getInt("postid")));
		}
		return out;
	}

	private JSONObject item(int postid) throws Exception {
		JSONArray items = data.getJSONArray("items");
		for (int i = 0; i < items.length(); i++)
			if (items.getJSONObject(i).getInt("postid") == postid)
				return items.getJSONObject(i);
		throw new IOException("no item " + postid);
	}

	private String parentOf(String subId) throws Exception {
		JSONArray categories = data.getJSONArray("categories");
		for (int i = 0; i < categories.length(); i++) {
			JSONArray subs = categories.getJSONObject(i).getJSONArray("subCategory");
			for (int j = 0; j < subs.length(); j++)
				if (subs.getJSONObject(j).getString("id").equals(subId))
					return subs.getJSONObject(j).getString("parent");
		}
		return null;
	}

	private JSONObject user(String key, String value) throws Exception {
		JSONArray users = data.getJSONArray("users");
		for (int i = 0; i < users.length(); i++)
			if (users.getJSONObject(i).getString(key).equals(value))
				return users.getJSONObject(i);
		if (key.equals("log"))
			return null;
		throw new IOException("no user");
	}

	private static JSONArray page(JSONArray all, int page, int size) throws Exception {
		JSONArray out = new JSONArray();
		for (int i = page * size; i < all.length() && i < page * size + size; i++)
			out.put(all.get(i));
		return out;
	}

	private static Map<String, String> query(String raw) throws Exception {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null)
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		return q;
	}

	/** A small solid PNG whose colour comes from the seed. */
	static byte[] png(int seed) throws IOException {
		int width = 40, height = 30;
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw)) {
			for (int y = 0; y < height; y++) {
				deflater.write(0);
				for (int x = 0; x < width; x++) {
					deflater.write(seed >> 16);
					deflater.write(seed >> 8);
					deflater.write(seed | 0x40);
				}
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(png);
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream header = new ByteArrayOutputStream();
		DataOutputStream h = new DataOutputStream(header);
		h.writeInt(width);
		h.writeInt(height);
		h.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(out, "IHDR", header.toByteArray());
		chunk(out, "IDAT", raw.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] content) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(content);
		out.writeInt(content.length);
		out.writeBytes(type);
		out.write(content);
		out.writeInt((int) crc.getValue());
	}
}
