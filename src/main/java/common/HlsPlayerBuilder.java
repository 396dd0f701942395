/*
 * Media source builder for an HLS address that keeps only the URL, user agent and headers.
 */
package common;

public class HlsPlayerBuilder extends PlayerWrapper.MediaSourceBuilder {
	public HlsPlayerBuilder(String userAgent, String url, String sourceUrl, HlsSourceOptions options, java.util.Map<String, String> headers) {
		super(url, userAgent, headers);
	}
}
