/*
 * Stand-in for the game's score server, which is out of reach from here. It keeps the submitted
 * scores in memory while it runs and answers the two requests the MIDlet makes:
 *   GET /wapsite/SubmitScore.asp?game=..&name=..&score=..&series=..  keeps the entry;
 *   GET /wapsite/ShowScore.asp?game=..&series=..&top=N  lists that game's and series' entries,
 *       highest first, at most N, as name~~score~~name~~score.
 * Start it with: java stubs/server/ScoreServer.java PORT
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

	/** Each entry is {game, series, name, score}. */
	private static final List<String[]> entries = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/wapsite/SubmitScore.asp", ex -> {
			Map<String, String> q = query(ex);
			synchronized (entries) {
				entries.add(new String[] {q.get("game"), q.get("series"), q.get("name"), q.get("score")});
			}
			reply(ex, "");
		});
		server.createContext("/wapsite/ShowScore.asp", ex -> {
			Map<String, String> q = query(ex);
			List<String[]> found = new ArrayList<>();
			synchronized (entries) {
				for (String[] e : entries) {
					if (e[0].equals(q.get("game")) && e[1].equals(q.get("series"))) {
						found.add(e);
					}
				}
			}
			found.sort((a, b) -> Integer.parseInt(b[3]) - Integer.parseInt(a[3]));
			StringBuilder body = new StringBuilder();
			for (int i = 0; i < found.size() && i < Integer.parseInt(q.get("top")); i++) {
				body.append(i == 0 ? "" : "~~").append(found.get(i)[2]).append("~~").append(found.get(i)[3]);
			}
			reply(ex, body.toString());
		});
		server.start();
		System.out.println("Score server listening on 127.0.0.1:" + server.getAddress().getPort());
	}

	/** The query's parameters, percent-decoded byte for byte, as the MIDlet encodes them. */
	private static Map<String, String> query(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		for (String pair : ex.getRequestURI().getRawQuery().split("&")) {
			int eq = pair.indexOf('=');
			q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "ISO-8859-1"));
		}
		return q;
	}

	private static void reply(HttpExchange ex, String body) throws IOException {
		byte[] b = body.getBytes("ISO-8859-1");
		ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(b);
		}
	}
}
