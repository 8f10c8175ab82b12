/*
 * Makes one blocking HTTP call per request. It opens the connection with a 5 s connect timeout and
 * a 10 s read timeout, writes the optional body, checks the status, reads the whole answer into
 * memory and decodes it as UTF-8. The connection is disconnected in finally, whether the call
 * returns or throws.
 */
package cn.com.tx.aus.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls to the app server. A refused call (any status but 200) is an IOException.
 */
public class HttpUtil {

	/**
	 * GET the url, or POST the body to it when there is one; the answer as text.
	 */
	public static String request(String url, byte[] body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		try {
			if (body != null) {
				// setDoOutput has to come before getOutputStream. A body switches the method to
				// POST; without one, the default GET is used.
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				// Thrown before the answer is read, so the caller never sees the text of a refused
				// call. The message holds the url and the status.
				throw new IOException(url + ": " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads until end of stream, when read returns -1, growing the in-memory answer 4 KB
			// at a time at most.
			for (int n; (n = in.read(buffer)) > 0;) {
				answer.write(buffer, 0, n);
			}
			in.close();
			return answer.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
