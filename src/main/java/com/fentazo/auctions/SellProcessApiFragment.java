/*
 * Runs photo uploads and the final consignment request for the selling flow inside a retained
 * fragment, so the work survives activity recreation. uploadImage puts a file in mUploadsInQueue
 * and submits an ImageUploadTask to a three-thread pool. The task moves the file to
 * mUploadsInProgress, shrinks and re-encodes it, posts it as multipart, and records the returned
 * image ID in mCompletedUploads. Results reach the attached activity through UploadCallbacks on
 * the Handler's thread, and also as EventBus events. onCreate and onActivityCreated must both run
 * before uploadImage, because they create the collections, the executor and the HTTP client.
 */
package com.fentazo.auctions;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.results.ImageUploadedEvent;
import app.results.ImageUploadFailedEvent;
import app.jobs.auction.ConsignItemJob;

import com.fentazo.auctions.event.ConsignItemErrorEvent;
import com.fentazo.auctions.event.ConsignItemSuccessEvent;
import com.fentazo.auctions.svc.RawHttpRequest;
import com.fentazo.auctions.svc.api.auctions.AuctionsApiURLs;
import com.fentazo.auctions.svc.err.ServerException;
import com.fentazo.auctions.svc.node.ConsignmentRecord;
import com.fentazo.auctions.svc.node.ImageResponse;
import com.fentazo.auctions.svc.node.NewImageRecord;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.JsonParser;

import de.greenrobot.event.EventBus;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class SellProcessApiFragment extends Fragment {

    public static final String TAG = SellProcessApiFragment.class.getSimpleName();

    /**
     * Implemented by the host activity. The upload methods are run through mHandler, and the two
     * consign methods are called from the onEventMainThread handlers.
     */
    public interface UploadCallbacks {


        void onUploadComplete(File file, String imageId);

        void onUploadStarted(File file);

        void onConsignSuccess();

        void onConsignError(Exception e);

        void onUploadProgress(File file, long bytesUploaded, long totalBytes);

        void onUploadFailed(File file, Exception e);
    }

    /**
     * At most three ImageUploadTasks run at once. compressAndDownsizeImage is synchronized, so
     * only one of them decodes and re-encodes at a time.
     */
    private static final int NUM_ALLOWED_ACTIVE_THREADS = 3;

    private static final boolean DEBUG = false;


    /**
     * Values stored in mStatus, where 0 means idle.
     */
    public static final int STATUS_UPLOAD_ERROR = -1;
    public static final int STATUS_UPLOADING_IMAGES = 1;
    public static final int STATUS_UPLOADING_ITEM = 2;

    private UploadCallbacks mCallbacks;
    private Handler mHandler;
    /**
     * Written from pool threads by the task that failed most recently.
     */
    private Exception mLastUploadError;
    /**
     * Set in onDestroy. Each post method checks it and drops its result once it is true.
     */
    private boolean mIsDestroyed;
    private ExecutorService mExecutorService;
    private int mStatus;
    /**
     * Files accepted by uploadImage whose task has not started yet. Removing a file from here
     * makes its pending task skip it.
     */
    private ConcurrentLinkedQueue<File> mUploadsInQueue;
    /**
     * Files whose task is compressing or sending them. A file leaves this queue only in the task's
     * finally block, after its result has been posted.
     */
    private ConcurrentLinkedQueue<File> mUploadsInProgress;
    /**
     * Maps each original file to the image ID the server returned for it.
     */
    private ConcurrentHashMap<File, String> mCompletedUploads;
    private OkHttpClient mClient;

    public SellProcessApiFragment() {

    }

    /**
     * Reads the whole stream line by line and ends every line with "\n", so CRLF becomes LF and a
     * trailing newline is always added. If a read fails, it returns what was read so far; the
     * stream is closed either way.
     */
    private String convertStreamToString(InputStream is){
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line= reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public static SellProcessApiFragment createInstance() {
        return new SellProcessApiFragment();
    }

    private void postUploadComplete(final File file, final String imageId) {
        // The finishing file is still in mUploadsInProgress until the task's finally block runs,
        // so a count of one here means it was the last active upload. For example, with an empty
        // queue and two files in progress, the status stays unchanged.
        if (mUploadsInQueue.size() == 0) {
            if (mUploadsInProgress.size() <= 1) {
                mStatus = 0;
            }
        }
        // The status is updated even after destruction; only the delivery of the callback is
        // skipped.
        if (mIsDestroyed) {
            Log.w(TAG, "Fragment destroyed. Dropping result on the floor.");
            return;
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it is posted, because onDetach may
                // clear mCallbacks in between. The EventBus event is also sent only while
                // callbacks are present.
                if (mCallbacks != null) {
                    mCallbacks.onUploadComplete(file, imageId);
                    EventBus.getDefault().post(new ImageUploadedEvent(file, imageId));
                }
            }
        });
    }

    private void postUploadError(final File file, final Exception e) {
        // Set before the destroyed check, so a failure is recorded even when nothing is delivered.
        mStatus = STATUS_UPLOAD_ERROR;
        if (mIsDestroyed) {
            Log.w(TAG, "Fragment destroyed. Dropping result on the floor.");
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallbacks != null) {
                    mCallbacks.onUploadFailed(file, e);
                    EventBus.getDefault().post(new ImageUploadFailedEvent(file, e));
                }
            }
        });
    }

    private void postUploadProgress(final File file, final long bytesUploaded, final long totalBytes) {
        if (mIsDestroyed) {
            Log.w(TAG, "Fragment destroyed. Dropping result on the floor.");
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallbacks != null) {
                    mCallbacks.onUploadProgress(file, bytesUploaded, totalBytes);
                }
            }
        });
    }

    private void postUploadStarted(final File file) {
        if (mIsDestroyed) {
            Log.w(TAG, "Fragment destroyed. Dropping result on the floor.");
            return;
        }
        mHandler.post(new Runnable() {
                          @Override
                          public void run() {
                              if (mCallbacks != null) {
                                  mCallbacks.onUploadStarted(file);
                              }
                          }
                      }
        );
    }

    /**
     * Decodes at a power-of-two sample size that brings both sides to 2000 pixels or less, rotates
     * the image to match its EXIF orientation, and writes a JPEG copy. It returns the new file;
     * the source is left untouched.
     */
    private synchronized File compressAndDownsizeImage(File src, long maxSizeOnDiskInBytes) throws IOException {
        Log.i(TAG, "compressing : " + src + " (size=" + src.length() + ")");
        // Stays 0 if the EXIF data can't be read, which skips rotation below.
        int exifOrientation = 0;
        int sampleSize = 1;
        try {
            ExifInterface exif = new ExifInterface(src.getAbsolutePath());
            exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            Log.e(TAG, "unable to read EXIF data", e);
        }



        Log.d(TAG, "orientation Tag = " + exifOrientation);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;

        // Double the sample size until neither side is larger than 2000 pixels.
        while (width > 2000 || height > 2000) {
            // For example, 4500x3000 halves to 2250x1500 (sample 2), then to 1125x750 (sample 4),
            // and decoding then uses an inSampleSize of 4.
            sampleSize *= 2;
            width /= 2;
            height /= 2;
        }

        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;

        Bitmap original = BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        Bitmap rotatedBitmap = original;

        // ORIENTATION_NORMAL, the default when the tag is absent, passes this test but converts to
        // 0 degrees, so rotateBitmap returns the same bitmap and it is not recycled.
        if (exifOrientation != 0) {
            int degrees = convertExifOrientationToDegrees(exifOrientation);
            rotatedBitmap = rotateBitmap(original, degrees);
            if (rotatedBitmap != original) {
                original.recycle();
            }
        }


        // This method does not create tempImageDir. If it is missing, FileOutputStream throws and
        // the task reports an upload error. Sources with the same name overwrite each other's
        // output.
        File outputImage = new File(requireContext().getCacheDir() + "/tempImageDir", src.getName()+".compressed");

        OutputStream out = new BufferedOutputStream(new FileOutputStream(outputImage));
        // Always JPEG at quality 90, whatever the source format was.
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        Log.i(TAG, "compressed : " + src + " at sample size=" + sampleSize + " size=" + outputImage.length());

        return outputImage;
    }

    /**
     * Returns the input itself for 0 degrees; otherwise it returns a new filtered bitmap, and the
     * caller recycles the old one.
     */
    private Bitmap rotateBitmap(Bitmap rotateMe, int degrees) {
        if (degrees == 0) {
            return rotateMe;
        }

        Matrix matrix = new Matrix();
        matrix.preRotate(degrees);

        Bitmap rotated = Bitmap.createBitmap(rotateMe, 0, 0, rotateMe.getWidth(),
                rotateMe.getHeight(), matrix, true);
        Log.i(TAG, String.format("rotating images by %d degrees", degrees));
        return rotated;
    }

    /**
     * Returns false while any image is queued or uploading, so the record is only sent after every
     * upload has settled. The outcome arrives later as ConsignItemSuccessEvent or
     * ConsignItemErrorEvent.
     */
    public boolean consignItem(ConsignmentRecord record) {
        Log.i(TAG, "consignItem");
        if ((mUploadsInQueue.size() != 0) || (mUploadsInProgress.size() != 0)) {
            return false;
        }
        ConsignItemJob job = new ConsignItemJob(record);

        BaseApplication.getAppInstance().getBidController().jobManager.addJobInBackground(job);

        mStatus = STATUS_UPLOADING_ITEM;

        return true;
    }

    /**
     * Uses the same class lock as ImageUploadTask, so a pending task either sees the file gone and
     * skips it, or has already moved it to in-progress. A file that is already uploading is not
     * stopped, and its task still adds its ID to mCompletedUploads.
     */
    public void deleteImage(File file) {
        synchronized (SellProcessApiFragment.class) {
            if (mUploadsInQueue.contains(file)) {
                mUploadsInQueue.remove(file);
            }
            if (mCompletedUploads.containsKey(file)) {
                mCompletedUploads.remove(file);
            }
        }
    }

    /**
     * Worked out from the queues rather than mStatus, so it only ever returns 0 or
     * STATUS_UPLOADING_IMAGES.
     */
    public int getStatus() {
        if (mUploadsInProgress.size() > 0 || mUploadsInQueue.size() > 0) {
            return STATUS_UPLOADING_IMAGES;
        } else {
            return 0;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than in onCreate, so uploadImage must not be called before the
        // activity is created.
        mExecutorService = Executors.newFixedThreadPool(NUM_ALLOWED_ACTIVE_THREADS);

        mClient = ((BaseApplication)getActivity().getApplication()).getClient();
    }

    /**
     * Uploads one file. Every outcome, whether success, server error or exception, ends in exactly
     * one of postUploadComplete or postUploadError.
     */
    public class ImageUploadTask implements Runnable {

        public File file;

        public ImageUploadTask(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            // The check and the move between queues happen under one lock, so a concurrent
            // deleteImage can't remove a file the task has already claimed.
            synchronized (SellProcessApiFragment.class) {
                if (!mUploadsInQueue.contains(file)) {
                    Log.i(TAG, String.format("Image has been removed. Ignoring it. (%s)", file));
                    return;
                }
                Log.i(TAG, "Processing " + file);
                mUploadsInProgress.add(file);
                mUploadsInQueue.remove(file);
            }

            try {
                postUploadStarted(file);


                File uploadable = compressAndDownsizeImage(file, 1024*1024);

                RawHttpRequest request = new RawHttpRequest(mClient, AuctionsApiURLs.getImageURL());
                request.post().acceptsJson()
                        .bearerToken(AuthController.getInstance().getAuthToken())
                        .part("image[]", uploadable, "image/jpeg");

                // The status code is read before the body, which is parsed as ImageResponse
                // whatever the code is.
                int statusCode = request.code();
                InputStream in = request.stream();

                ImageResponse imageResponse = (ImageResponse) JsonParser.getInstance().fromJson(in, ImageResponse.class);

                // An error reported in the body is thrown even when the status is 200 or 201.
                if (imageResponse.hasError()) {
                    throw ServerException.createInstance(imageResponse.getError());
                }

                if (statusCode == HttpURLConnection.HTTP_OK ||
                        statusCode == HttpURLConnection.HTTP_CREATED) {
                    // Only one image part is sent, so only the first returned record is used.
                    NewImageRecord newImage = imageResponse.response.get(0);
                    synchronized (SellProcessApiFragment.class) {
                        mCompletedUploads.put(file, newImage.getImageID());
                    }
                    postUploadComplete(file, newImage.getImageID());
                } else {
                    throw new IOException("non-OK response received!");
                }

            } catch (JsonParser.JsonParsingException e) {
                Log.e(TAG, "Unknown Response from Server for file : " + file + " = " + e);
                mLastUploadError = e;
                postUploadError(file, e);
            } catch (Exception e) {
                Log.e(TAG, "An error occurred while trying to upload file : "  + file + " = " + e);
                mLastUploadError = e;
                postUploadError(file, e);
            } finally {
                // Removal happens after the result is posted, which is why postUploadComplete
                // treats one remaining file in progress as done.
                synchronized (SellProcessApiFragment.class) {
                    mUploadsInProgress.remove(file);
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach()");
        // If the activity does not implement UploadCallbacks, mCallbacks stays null and every
        // result is dropped.
        if (activity instanceof UploadCallbacks) {
            mCallbacks = (UploadCallbacks) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so that the queues, the executor and running tasks survive configuration
        // changes. onDestroy then runs only when the fragment is really finished.
        setRetainInstance(true);
        // Bound to the looper of the thread running onCreate, the main thread, so callbacks reach
        // the activity on that thread.
        mHandler = new Handler();
        mUploadsInQueue = new ConcurrentLinkedQueue<>();
        mUploadsInProgress = new ConcurrentLinkedQueue<>();
        mCompletedUploads = new ConcurrentHashMap<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsDestroyed = true;
        Log.i(TAG, "onDestroy() - killing executor service");
        // shutdown lets tasks already submitted finish; any later submit throws
        // RejectedExecutionException.
        mExecutorService.shutdown();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach()");
        // Cleared so that the retained fragment does not hold on to a destroyed activity. Posted
        // runnables check for null.
        mCallbacks = null;
    }

    /**
     * Called on the main thread for a consign result and forwarded to the activity only if one is
     * attached.
     */
    public void onEventMainThread(ConsignItemSuccessEvent e) {
        if (mCallbacks != null) {
            mCallbacks.onConsignSuccess();
        }
    }

    /**
     * A file already queued or uploading is ignored, but a completed file can be submitted again.
     * The contains checks are not under the class lock.
     */
    public void uploadImage(File file) {
        if (!mUploadsInQueue.contains(file) && !mUploadsInProgress.contains(file)) {
            mUploadsInQueue.add(file);
            mStatus = STATUS_UPLOADING_IMAGES;
            mExecutorService.submit(new ImageUploadTask(file));
        }
    }

    public void onEventMainThread(ConsignItemErrorEvent e) {
        if (mCallbacks != null) {
            mCallbacks.onConsignError((Exception)e.getError());
        }
    }

    /**
     * Maps only the three pure rotations. Normal, flipped and transposed orientations all give 0,
     * so mirrored images are left as they are.
     */
    private int convertExifOrientationToDegrees(int exifOrientation) {
        int orientation = 0;
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            orientation = 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            orientation = 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            orientation = 270;
        }
        return orientation;
    }
}
