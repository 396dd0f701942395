/*
 * Media source builder for a DASH address that keeps only the URL, user agent and headers.
 */
package common;

public class DashPlayerBuilder extends PlayerWrapper.MediaSourceBuilder {
	public DashPlayerBuilder(String userAgent, String url, String sourceUrl, DashSourceOptions options, java.util.Map<String, String> headers) {
		super(url, userAgent, headers);
	}
}
