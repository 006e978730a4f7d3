package app.core;

import android.content.Context;
import android.util.Xml;

import com.epgview.EPGChannel;
import com.epgview.EPGEvent;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.xmlpull.v1.XmlPullParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * Reads an XMLTV programme guide from an http(s) URL, a host/path (what follows epg://) or a file
 * path, plain or gzip. A downloaded guide is kept under the cache folder and read from there while
 * it is younger than the given hours (0: always downloaded again).
 */
public final class EpgLoader {

	/** XMLTV times: "20240101183000 +0100"; without an offset the time is UTC. */
	static final DateTimeFormatter XMLTV_TIME = new DateTimeFormatterBuilder().appendPattern("yyyyMMddHHmmss")
			.appendOptional(DateTimeFormat.forPattern(" Z").getParser()).toFormatter().withZoneUTC();

	/** The channels in the source's order with their programmes; empty when the source can't be read. */
	public static Map<EPGChannel, List<EPGEvent>> load(Context context, String url, int expireHours) {
		Map<EPGChannel, List<EPGEvent>> guide = new LinkedHashMap<EPGChannel, List<EPGEvent>>();
		try {
			InputStream in = open(context, url, expireHours);
			try {
				parse(in, guide);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			guide.clear();
		}
		return guide;
	}

	private static InputStream open(Context context, String url, int expireHours) throws IOException {
		File file;
		if (url.startsWith("/")) {
			file = new File(url);
		} else {
			file = new File(context.getCacheDir(), "epg_" + HashUtils.md5Hex(url));
			if (System.currentTimeMillis() - file.lastModified() >= expireHours * 3600000L) {
				download(url.contains("://") ? url : "http://" + url, file);
			}
		}
		InputStream in = new BufferedInputStream(new FileInputStream(file));
		in.mark(2);
		boolean gzip = in.read() == 0x1f && in.read() == 0x8b;
		in.reset();
		return gzip ? new GZIPInputStream(in) : in;
	}

	/** Downloads beside the cached copy, which is replaced only once the whole guide is in. */
	private static void download(String url, File file) throws IOException {
		File part = new File(file.getPath() + ".part");
		InputStream in = new URL(url).openStream();
		try {
			OutputStream out = new FileOutputStream(part);
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		if (!part.renameTo(file)) {
			throw new IOException("cannot keep " + file);
		}
	}

	/** Channels (id, display-name, icon) and their programmes (start, stop, title). */
	private static void parse(InputStream in, Map<EPGChannel, List<EPGEvent>> guide) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);
		Map<String, List<EPGEvent>> programmes = new HashMap<String, List<EPGEvent>>();
		EPGChannel channel = null;
		EPGEvent event = null;
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type != XmlPullParser.START_TAG) {
				continue;
			}
			String tag = parser.getName();
			if ("channel".equals(tag)) {
				channel = new EPGChannel(parser.getAttributeValue(null, "id"));
				event = null;
				List<EPGEvent> events = new ArrayList<EPGEvent>();
				guide.put(channel, events);
				programmes.put(channel.id, events);
			} else if ("programme".equals(tag)) {
				channel = null;
				event = null;
				String stop = parser.getAttributeValue(null, "stop");
				List<EPGEvent> events = programmes.get(parser.getAttributeValue(null, "channel"));
				// a programme of an unknown channel, or without a stop, has no box
				if (events != null && stop != null) {
					event = new EPGEvent(XMLTV_TIME.parseMillis(parser.getAttributeValue(null, "start")), XMLTV_TIME.parseMillis(stop));
					events.add(event);
				}
			} else if ("display-name".equals(tag) && channel != null && channel.name.length() == 0) {
				channel.name = parser.nextText();
			} else if ("icon".equals(tag) && channel != null) {
				channel.imageURL = parser.getAttributeValue(null, "src");
			} else if ("title".equals(tag) && event != null && event.title.length() == 0) {
				event.title = parser.nextText();
			}
		}
	}

}
