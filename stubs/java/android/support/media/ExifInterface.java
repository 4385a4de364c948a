// Stand-in for the support library's ExifInterface, which Picasso reads EXIF orientation with:
// the framework class does the same job.
package android.support.media;

import java.io.IOException;

public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }
}
