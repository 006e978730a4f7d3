package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Stand-in for the resource helpers of Picasso's package-private Utils: the Resources and id that
 * a request names (its id, or an android.resource://package/type/name or /id URI).
 */
final class ResourceUtils {

	static Resources getResources(Context context, ImageRequest request) throws FileNotFoundException {
		if (request.resourceId != 0 || request.uri == null) {
			return context.getResources();
		}
		try {
			return context.getPackageManager().getResourcesForApplication(request.uri.getAuthority());
		} catch (PackageManager.NameNotFoundException e) {
			throw new FileNotFoundException("Unable to obtain resources for " + request.uri);
		}
	}

	static int getResourceId(Resources resources, ImageRequest request) throws FileNotFoundException {
		if (request.resourceId != 0 || request.uri == null) {
			return request.resourceId;
		}
		List<String> segments = request.uri.getPathSegments();
		try {
			if (segments.size() == 1) {
				return Integer.parseInt(segments.get(0));
			}
			if (segments.size() == 2) {
				return resources.getIdentifier(segments.get(1), segments.get(0), request.uri.getAuthority());
			}
		} catch (NumberFormatException e) {
			// falls through
		}
		throw new FileNotFoundException("No resource in " + request.uri);
	}
}
