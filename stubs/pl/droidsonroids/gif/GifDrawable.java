/*
 * Stand-in for android-gif-drawable's GifDrawable. The served library decodes GIFs with an
 * Android-only native library that can't load on the JVM, so this one shows the resource's first
 * frame as a still picture through the platform's bitmap decoder.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        super(res, BitmapFactory.decodeResource(res, id));
        if (getBitmap() == null) {
            throw new IOException("Can't decode drawable resource " + id);
        }
    }
}
