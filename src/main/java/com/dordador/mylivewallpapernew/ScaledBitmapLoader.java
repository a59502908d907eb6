/*
 * Decodes the image behind a content Uri to exactly reqWidth by reqHeight pixels. It first reads
 * only the image bounds and picks a power-of-two sample size so the full-size pixels are never
 * decoded. It then decodes the subsampled image, stretches it to the requested size and recycles
 * the intermediate. It returns null for a null Uri, a file that cannot be found or a failed
 * decode, and it closes the file descriptor in a finally block.
 */
package com.dordador.mylivewallpapernew;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ScaledBitmapLoader {
    private BitmapFactory.Options options;
    private Bitmap bitmap;
    private Bitmap scaledBitmap;
    private Context context;
    private int reqWidth;
    private int reqHeight;
    private Uri uri;

    public ScaledBitmapLoader(Context context, int reqWidth, int reqHeight, Uri uri){

        this.context = context;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.uri = uri;

    }

    public Bitmap decodeBitmap() {

        ContentResolver resolver = context.getContentResolver();
        options = new BitmapFactory.Options();

        if (uri != null) {

            ParcelFileDescriptor parcelFileDescriptor = null;

            try {

                parcelFileDescriptor = resolver.openFileDescriptor(uri, "r");

                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, this call fills only outWidth and outHeight and
                // returns no bitmap.
                BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);

                // Largest power-of-two sample size that keeps both halved sides above the requested size
                int inSampleSize = 1;
                int inWidth = options.outWidth >> 1;
                int inHeight = options.outHeight >> 1;

                // Example: a 4000x3000 image with a 1000x700 request starts at halves of
                // 2000x1500. One pass gives inSampleSize 2 and 1000x750, then stops because 1000
                // is not above 1000. About 2000x1500 pixels are decoded.
                while ((inWidth > reqWidth) && (inHeight > reqHeight)) {

                    inSampleSize = inSampleSize << 1;
                    inWidth = inWidth >> 1;
                    inHeight = inHeight >> 1;

                }

                options.inSampleSize = inSampleSize;
                options.inJustDecodeBounds = false;

                bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);

                if (bitmap != null) {

                    // outWidth and outHeight now hold the decoded size. Any mismatch is stretched
                    // to exactly the requested size, ignoring the aspect ratio.
                    if (options.outWidth != reqWidth || options.outHeight != reqHeight) {

                        scaledBitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight , true);

                        bitmap.recycle();

                        bitmap = scaledBitmap;

                    }

                }

                return bitmap;

            } catch (FileNotFoundException e) {

                // A missing file is logged and falls through to the final return null.
                Log.e(getClass().getSimpleName(), e.getMessage(), e);

            } finally {

                if (parcelFileDescriptor != null) {

                    try {

                        parcelFileDescriptor.close();

                    } catch (IOException e) {

                        Log.e(getClass().getSimpleName(), e.getMessage(), e);

                    }

                }

                // Clearing these fields does not affect the result, because the return statement
                // has already taken the bitmap reference.
                if (bitmap != null) {

                    bitmap = null;

                }

                if (scaledBitmap != null) {

                    scaledBitmap = null;

                }

            }

        }

        return null;

    }
}
