package app.core;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The fonts of the system font folders: font file path to name (the file name without its
 * extension), in name order.
 */
public final class FontRegistry {

	static String[] folders = { "/system/fonts", "/system/font", "/data/fonts" };

	private FontRegistry() {
	}

	public static HashMap<String, String> getFonts() {
		HashMap<String, String> fonts = new LinkedHashMap<String, String>();
		for (String folder : folders) {
			File[] files = new File(folder).listFiles();
			if (files == null) {
				continue;
			}
			Arrays.sort(files);
			for (File file : files) {
				String name = file.getName();
				if (name.toLowerCase().endsWith(".ttf") || name.toLowerCase().endsWith(".otf")) {
					fonts.put(file.getAbsolutePath(), name.substring(0, name.length() - 4));
				}
			}
		}
		return fonts;
	}

}
