/*
 * Stand-in for the BaasBox SDK's document: fetchAll reads a collection from the server named by
 * BaasBox.builder(...).init() and hands the result to the handler on the main thread.
 */
package com.baasbox.android;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class BaasDocument {

	private final JSONObject data;

	BaasDocument(JSONObject data) {
		this.data = data;
	}

	public static RequestToken fetchAll(final String collection,
			final BaasHandler<List<BaasDocument>> handler) {
		final String url;
		final String appCode;
		synchronized (BaasBox.class) {
			url = "http://" + BaasBox.apiDomain + ":" + BaasBox.port + "/document/" + collection;
			appCode = BaasBox.appCode;
		}
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				final BaasResult<List<BaasDocument>> result = fetch(url, appCode);
				main.post(new Runnable() {
					public void run() {
						handler.handle(result);
					}
				});
			}
		}).start();
		// The token is an empty object here, while the SDK's RequestToken can cancel the request
		// it belongs to.
		return new RequestToken();
	}

	private static BaasResult<List<BaasDocument>> fetch(String url, String appCode) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setRequestProperty("X-BAASBOX-APPCODE", appCode);
			int status = connection.getResponseCode();
			if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
				return BaasResult.failure(new BaasInvalidSessionException("invalid session"));
			}
			if (status != HttpURLConnection.HTTP_OK) {
				return BaasResult.failure(new BaasException("server answered " + status));
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			JSONArray array = new JSONObject(body.toString("UTF-8")).getJSONArray("data");
			List<BaasDocument> documents = new ArrayList<BaasDocument>();
			for (int i = 0; i < array.length(); i++) {
				documents.add(new BaasDocument(array.getJSONObject(i)));
			}
			return BaasResult.success(documents);
		} catch (Exception e) {
			return BaasResult.failure(new BaasException(e.getMessage()));
		}
	}
}
