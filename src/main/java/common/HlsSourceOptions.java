/*
 * Options type for HLS sources; its constructor stores nothing.
 */
package common;

public class HlsSourceOptions {
	public HlsSourceOptions(String sourceUrl) {
	}
}
