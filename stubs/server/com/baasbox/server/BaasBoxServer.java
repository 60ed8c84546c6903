/*
 * Stand-in for a BaasBox server on this machine: it holds collections of JSON documents.
 * POST /document/{collection} adds the body as one document; GET /document/{collection} lists
 * them as {"result":"ok","data":[...]}.
 */
package com.baasbox.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaasBoxServer {

	private final HttpServer server;
	private final Map<String, List<String>> collections = new HashMap<String, List<String>>();

	public BaasBoxServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/document/", this::serve);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String collection = exchange.getRequestURI().getPath().substring("/document/".length());
		String answer;
		int status = 200;
		synchronized (collections) {
			// No X-BAASBOX-APPCODE header or session is checked here, while a BaasBox server
			// refuses requests without a valid app code.
			List<String> documents = collections.computeIfAbsent(collection, k -> new ArrayList<String>());
			if ("POST".equals(exchange.getRequestMethod())) {
				String document = read(exchange.getRequestBody());
				documents.add(document);
				status = 201;
				// Documents come back as posted, without the id and metadata a BaasBox server
				// adds.
				answer = "{\"result\":\"ok\",\"data\":" + document + "}";
			} else {
				answer = "{\"result\":\"ok\",\"data\":[" + String.join(",", documents) + "]}";
			}
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		return body.toString(StandardCharsets.UTF_8);
	}
}
