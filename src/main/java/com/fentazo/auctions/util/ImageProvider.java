package com.fentazo.auctions.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.fentazo.auctions.abcauctions.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The provider of chosen image file(s)
 */
public class ImageProvider {
    public static final String TEMP_IMAGE_DIR = "tempImageDir";
    public static final String CONTENT_PHOTOS_URI_PREFIX = "content://com.google.android.apps.photos.contentprovider";

    private final Context mContext;
    private ImageProviderListener mImageProviderListener;

    private String mPendingImageFilePath;

    public ImageProvider(Context context) {
        mContext = context;
    }

    /**
     * @return The new image capture intent or <code>null</code> if there are no applications for capturing the image available,
     * or the temporary capture file cannot be created
     */
    private Intent createCaptureImageIntent() {
        // Returns null when no app can take the picture, so callers must treat the camera option
        // as optional.
        Intent captureImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ComponentName componentNameIntent = captureImageIntent.resolveActivity(mContext.getPackageManager());
        if (componentNameIntent != null) {
            try {
                File photoFile = createPendingImageFile();
                // The authority must match the FileProvider declared for this app, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(mContext, "com.fentazo.auctions.abcauctions.provider", photoFile);
                captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                captureImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Explicit grant to the resolved camera package, alongside the flags, so it can
                // write to the URI.
                mContext.grantUriPermission(componentNameIntent.getPackageName(), photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                return captureImageIntent;
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    private File createPendingImageFile() throws IOException {
        File photoDir = new File(mContext.getCacheDir(), TEMP_IMAGE_DIR);
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        // Name is the current millis plus a random part, e.g. "<millis>123.jpg". Only the latest
        // path is tracked; older files wait for deleteTempImageFiles.
        File photoFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", photoDir);

        mPendingImageFilePath = photoFile.getAbsolutePath();

        return photoFile;
    }

    private void deletePendingImageFile() {
        if (mPendingImageFilePath == null) {
            return;
        }
        File file = new File(mPendingImageFilePath);
        // The path is cleared only on a successful delete, so a failed delete keeps it for a later
        // result.
        if (file.delete()) {
            mPendingImageFilePath = null;
        }
    }

    public static void deleteTempImageFiles(Context context) {
        File tmpFileDir = new File(context.getCacheDir(), TEMP_IMAGE_DIR);
        if (tmpFileDir.isDirectory()) {
            // Deletes only entries directly in the folder; list() gives null on an I/O error.
            String[] fileNamesList = tmpFileDir.list();
            if (fileNamesList != null) {
                for (String itemFileName : fileNamesList) {
                    File imageFile = new File(tmpFileDir, itemFileName);
                    imageFile.delete();
                }
            }
        }
    }

    private File getGalleryImageFile(Uri uri) {
        File photoDir = new File(mContext.getCacheDir(), TEMP_IMAGE_DIR);
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        // Extension comes from the MIME subtype, e.g. "image/png" gives "<millis>.png"; none when the type is unknown.
        String type = mContext.getContentResolver().getType(uri);
        String fileName = System.currentTimeMillis() + (type != null ? "." + type.split("/")[1] : "");
        File photoFile = new File(photoDir, fileName);
        try (InputStream in = mContext.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(photoFile)) {
            if (in == null) {
                throw new IOException("No input stream for " + uri);
            }
            byte[] buf = new byte[4096];

            int len;
            // Copies in 4096-byte chunks; returns null on I/O failure.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return photoFile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File saveBitmapToFile(Bitmap bitmap) {
        try {
            File f = new File("temp.jpg");

            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            return f;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the image request intent as a chooser between camera intent and image picker.
     */
    public Intent createImageIntentRequest() {
        Intent pickIntent = new Intent()
                .setType("image/*")
                .setAction(Intent.ACTION_PICK);

        Intent chooserIntent = Intent.createChooser(pickIntent, mContext.getString(R.string.pick_image));

        // Building the request creates a pending capture file each time a camera app is found.
        Intent captureIntent = createCaptureImageIntent();
        if (captureIntent != null) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
        }

        return chooserIntent;
    }

    public Intent getFileChooserIntent() {
        String[] mimeTypes = {"image/jpeg", "image/jpg", "image/png", "application/pdf"};

        Intent pickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        pickIntent.setType("*/*");

        pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);

        Intent chooserIntent = Intent.createChooser(pickIntent, mContext.getString(R.string.pick_image));

        Intent captureIntent = createCaptureImageIntent();
        if (captureIntent != null) {
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
        }

        return chooserIntent;
    }

    /**
     * Handles the image intent chooser request result. If the result is not ok, the pending image file will be deleted.
     * If the gallery intent returns the image URI, the image file will be stored in internal app tmp folder and URI will be resolved.
     * If image has not been provided from gallery, it'll be looked for in the pending image file.
     * The found image is passed in to the
     * {@link ImageProviderListener#onImageFileProvided(File imageFile)} callback
     * if only it has been set.
     * Otherwise, the pending image file will be deleted.
     */
    public void handleImageIntentResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && mImageProviderListener != null) {
            File pickedFile = null;
            // A gallery URI wins over the camera file, which is then deleted. With no URI the
            // camera wrote to the pending path.
            if (data != null && data.getData() != null) {
                pickedFile = getGalleryImageFile(data.getData());
                deletePendingImageFile();
            } else if (mPendingImageFilePath != null) {
                // The path stays set after handing the file over, so a later non-OK result deletes
                // this same file.
                pickedFile = new File(mPendingImageFilePath);
            }

            if (pickedFile != null) {
                mImageProviderListener.onImageFileProvided(pickedFile);
            }
        } else {
            // Also reached on RESULT_OK with no listener, so the capture is discarded.
            deletePendingImageFile();
        }
    }

    /**
     * A callback to receive chosen image file from ImageProvider
     */
    public interface ImageProviderListener {
        /**
         * Invoked with the image file chosen or captured
         */
        void onImageFileProvided(File imgFile);
    }

    public void setImageProviderListener(ImageProviderListener imageProviderListener) {
        mImageProviderListener = imageProviderListener;
    }
}
