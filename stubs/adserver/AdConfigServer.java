// Stand-in for the ad-config server, which can't be had here. It answers what Splash.fetchAdConfig
// sends, POST /ads/ads_control.php?app=<package>, with [{"banner","kare","gecis"}]: that app's ad
// unit ids from apps.txt beside it (one app a line: package banner kare gecis); an app that the
// file doesn't list gets empty ids. Run from the project root: java stubs/adserver/AdConfigServer.java [port]
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class AdConfigServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/ads/ads_control.php", exchange -> {
			String app = "";
			String query = exchange.getRequestURI().getQuery();
			for (String param : query == null ? new String[0] : query.split("&")) {
				if (param.startsWith("app=")) app = param.substring(4);
			}
			String[] ids = {app, "", "", ""};
			for (String line : Files.readAllLines(Path.of("stubs/adserver/apps.txt"))) {
				String[] fields = line.trim().split("\\s+");
				if (fields.length == 4 && fields[0].equals(app)) ids = fields;
			}
			String answer = String.format("[{\"banner\":\"%s\",\"kare\":\"%s\",\"gecis\":\"%s\"}]", ids[1], ids[2], ids[3]);
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + answer);
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("ad-config server on http://localhost:" + port);
	}
}
