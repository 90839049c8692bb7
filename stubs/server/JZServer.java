// Stand-in for the game SDK's backend server, which is not rebuilt: users and reports are kept
// in memory only.
package jzserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JZServer {
	/** Every request received: its action under "action", then its form fields. */
	public static final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
	private static final Map<String, String> users = new HashMap<>();
	private static int orders;

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18090);
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = new LinkedHashMap<>();
			form.put("action", exchange.getRequestURI().getPath().substring(1));
			for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] keyValue = pair.split("=", 2);
				if (keyValue.length == 2) {
					form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
				}
			}
			System.out.println("JZServer " + form);
			requests.add(form);
			byte[] body = answer(form).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	private static synchronized String answer(Map<String, String> form) {
		switch (form.get("action")) {
			case "auth":
				if (form.getOrDefault("token", "").isEmpty()) {
					return "{\"code\":1,\"msg\":\"token is empty\"}";
				}
				String userid = users.computeIfAbsent(form.get("UID"), uid -> String.valueOf(10001 + users.size()));
				return ok("{\"userid\":\"" + userid + "\",\"username\":\"" + form.get("username") + "\",\"token\":\"" + form.get("token") + "\"}");
			case "order":
				if (!users.containsValue(form.get("userid"))) {
					return "{\"code\":2,\"msg\":\"unknown userid\"}";
				}
				String sdkOrderId = "JZ" + (100001 + orders++);
				return ok("{\"sdk_orderid\":\"" + sdkOrderId + "\",\"cp_orderid\":\"" + form.get("cp_orderid") + "\"}");
			default:
				return ok("{}");
		}
	}

	private static String ok(String data) {
		return "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}";
	}
}
