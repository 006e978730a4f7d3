package io.vov.vitamio.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Vitamio's CPU probe: the fields of /proc/cpuinfo, and the features its decoder
 * builds are chosen by, as flags.
 */
public class CPU {

	private static final int FEATURE_ARM_V7A = 1;
	private static final int FEATURE_ARM_VFP = 2;
	private static final int FEATURE_ARM_NEON = 4;
	private static final int FEATURE_X86 = 8;

	/** Field name to value, or null when /proc/cpuinfo cannot be read. */
	public static Map<String, String> cpuinfo;

	static {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
			Map<String, String> info = new TreeMap<>();
			String line;
			while ((line = reader.readLine()) != null) {
				int colon = line.indexOf(':');
				if (colon > 0) {
					info.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
				}
			}
			cpuinfo = info;
		} catch (IOException e) {
			cpuinfo = null;
		}
	}

	/** The feature words of the processor (ARM "Features", x86 "flags"). */
	public static String getFeatureString() {
		if (cpuinfo == null) {
			return "";
		}
		String features = cpuinfo.containsKey("Features") ? cpuinfo.get("Features") : cpuinfo.get("flags");
		return features == null ? "" : features;
	}

	public static int getFeature() {
		String features = " " + getFeatureString().toLowerCase(Locale.ENGLISH) + " ";
		String arch = System.getProperty("os.arch", "").toLowerCase(Locale.ENGLISH);
		int feature = 0;
		if (arch.contains("86") || arch.contains("amd64")) {
			feature |= FEATURE_X86;
		}
		if (arch.startsWith("arm") || arch.startsWith("aarch64")) {
			feature |= FEATURE_ARM_V7A;
		}
		if (features.contains(" vfp") || features.contains(" fp ")) {
			feature |= FEATURE_ARM_VFP;
		}
		if (features.contains(" neon ") || features.contains(" asimd ")) {
			feature |= FEATURE_ARM_NEON;
		}
		return feature;
	}

}
