// Stand-in for ImagePicker (Kotlin; called through its Companion): opens the system
// image chooser for a result and turns the picked image into a File.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class ImagePicker {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Context context;

        public Builder with(Activity activity) {
            context = activity.getApplicationContext();
            return new Builder(activity);
        }

        // A file:// result is that file; a content:// image is copied to a cache file.
        public File getFile(Intent data) {
            Uri uri = data.getData();
            if ("file".equals(uri.getScheme())) {
                return new File(uri.getPath());
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                File file = File.createTempFile("picked", ".jpg", context.getCacheDir());
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return file;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder galleryOnly() {
            return this;
        }

        public Builder compress(int maxSizeKb) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        public void start() {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }
}
