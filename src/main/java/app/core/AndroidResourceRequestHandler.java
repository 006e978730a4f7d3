/*
 * Decodes bitmaps from Android app resources for image requests that carry a resource id or an
 * android.resource URI. canHandle selects such requests. load resolves the Resources and the id
 * through ResourceUtils. It can run a bounds-only decode first to size the image, then decodes the
 * bitmap and reports it as loaded from disk.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;

final class AndroidResourceRequestHandler extends BitmapRequestHandler
{
    private final Context context;
    
    AndroidResourceRequestHandler(final Context context) {
        this.context = context;
    }
    
    @Override
    public final boolean canHandle(final ImageRequest imageRequest) {
        // A nonzero resource id is enough on its own, so the URI scheme is checked only when the
        // id is 0.
        if (imageRequest.resourceId != 0) {
            return true;
        }
        return "android.resource".equals(imageRequest.uri.getScheme());
    }
    
    @Override
    public final RequestResult load(final ImageRequest imageRequest) throws FileNotFoundException {
        final Resources resources = ResourceUtils.getResources(this.context, imageRequest);
        final int resourceId = ResourceUtils.getResourceId(resources, imageRequest);
        final BitmapFactory.Options options = this.createBitmapOptions(imageRequest);
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        // calculateInSampleSize then compares them with the target width and height, using the
        // same options object that the second decode receives.
        if (options != null && options.inJustDecodeBounds) {
            BitmapFactory.decodeResource(resources, resourceId, options);
            BitmapRequestHandler.calculateInSampleSize(imageRequest.targetWidth, imageRequest.targetHeight, options.outWidth, options.outHeight, options, imageRequest);
        }
        final Bitmap bitmap = BitmapFactory.decodeResource(resources, resourceId, options);
        // Packaged resources count as local storage, so the source is reported as DISK.
        return new RequestResult(bitmap, Picasso.LoadedFrom.DISK);
    }
}
