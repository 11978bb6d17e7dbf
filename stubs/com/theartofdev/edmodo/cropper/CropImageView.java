/* Stand-in for Android-Image-Cropper's CropImageView: loads the image from its uri off the main
 * thread and shows it; its crop window is the whole image. */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends ImageView {
    public volatile Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUriAsync(Uri uri) {
        new Thread(() -> {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Bitmap loaded = BitmapFactory.decodeStream(in);
                post(() -> {
                    bitmap = loaded;
                    setImageBitmap(loaded);
                });
            } catch (IOException | RuntimeException e) {
                Log.e("CropImageView", "can't load " + uri, e);
            }
        }).start();
    }

    /** The image always fits the view here, so there is nothing to zoom. */
    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
    }

    /** The part of the image inside the crop window, or null before the image has loaded. */
    public Bitmap getCroppedImage() {
        Bitmap image = bitmap;
        return image == null ? null : Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight());
    }
}
