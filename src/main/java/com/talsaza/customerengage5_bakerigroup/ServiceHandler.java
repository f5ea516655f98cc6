/*
 * Sends one HTTP request per call with a fresh Apache client, using a 30 s connect and a 60 s read
 * timeout. It returns the body as UTF-8 text, or an empty string on any exception. makeServiceCall
 * first passes the URL through address. When the system property named by SERVICE_ADDRESS is
 * non-empty, address swaps the URL's scheme, host and port for that base.
 */
package com.talsaza.customerengage5_bakerigroup;

import java.net.URI;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class ServiceHandler {

	public final static int GET = 1;
	public final static int POST = 2;

	/** The setting: when set (e.g. http://127.0.0.1:8080) every call goes to that address, path kept. */
	public static final String SERVICE_ADDRESS = "ezeeorder.service";

	public static HttpParams returnparamas() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 60000);
		return params;
	}

	public String makeServiceCall(String url, int method, List<NameValuePair> params) {
		try {
			url = address(url);
			HttpUriRequest request;
			// Any method value other than POST is sent as GET, with params appended as a query
			// string.
			if (method == POST) {
				HttpPost post = new HttpPost(url);
				if (params != null) {
					post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				}
				request = post;
			} else {
				if (params != null) {
					url += "?" + URLEncodedUtils.format(params, "UTF-8");
				}
				request = new HttpGet(url);
			}
			HttpResponse httpResponse = new DefaultHttpClient(returnparamas()).execute(request);
			return EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
		} catch (Exception e) {
			Log.e("ServiceHandler", "" + e);
			return "";
		}
	}

	static String address(String url) {
		String base = System.getProperty(SERVICE_ADDRESS, "");
		if (base.length() == 0) {
			return url;
		}
		URI uri = URI.create(url.trim());
		return base + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
	}
}
