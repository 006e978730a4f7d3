package com.google.ads.player;

/**
 * A message of the ad page's JavaScript bridge (the IMA sample player's helper, not served), carried
 * in a URL: channel:type[:data], as WebViewBridge and NativeBridgeConfig use it.
 */
public class JsMessage {

	public enum MessageType {
	}

	private final String channel;
	private final String type;

	JsMessage(String channel, String type) {
		this.channel = channel;
		this.type = type;
	}

	public static JsMessage parse(String url) {
		String[] parts = url.substring(url.indexOf(':') + 1).split(":", 3);
		if (parts.length < 2) {
			throw new IllegalArgumentException(url);
		}
		return new JsMessage(parts[0], parts[1]);
	}

	public String getChannel() {
		return channel;
	}

	public String getType() {
		return type;
	}

	public String toJavascript() {
		return "javascript:" + channel + "('" + type + "')";
	}

}
