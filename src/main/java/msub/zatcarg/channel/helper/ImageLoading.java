package msub.zatcarg.channel.helper;

import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;

/**
 * Hides the image's progress bar once Picasso is done, loaded or not.
 */
public class ImageLoading implements Callback {
    private final ProgressBar progressBar;

    public ImageLoading(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        progressBar.setVisibility(View.GONE);
    }
}
