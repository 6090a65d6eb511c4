package app.auction.ui;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;

import backend.BackendServer;

import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.ui.SellProcessActivity;
import com.fentazo.auctions.util.ImageProvider;
import com.fentazo.auctions.util.TenantBuildRules;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Sell: intro, one photo (uploaded), the details, and the consignment reaches the backend with the photo's id. */
@RunWith(RobolectricTestRunner.class)
public class ConsignmentDetailsFragmentTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
        backend = new BackendServer(new File(BackendServer.DATA_FILE), Collections.<String, String>emptyMap());
        System.setProperty(TenantBuildRules.SERVER_URL_PROPERTY, "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void freshEventBus() throws Exception {
        EditShippingAddressFragmentTest.freshSingletons();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void consignmentWithAPhotoShowsTheResults() throws Exception {
        EditShippingAddressFragmentTest.signIn("alex@example.com", "secret123");
        SellProcessActivity activity = Robolectric.buildActivity(SellProcessActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btnNext).performClick();
        ShadowLooper.idleMainLooper();

        // what the image picker hands back for the first photo slot (ImageProvider's temp folder)
        File photo = new File(activity.getCacheDir(), ImageProvider.TEMP_IMAGE_DIR + "/vase.jpg");
        photo.getParentFile().mkdir();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.imagePosition = 0;
        activity.onImageFileProvided(photo);
        EditShippingAddressFragmentTest.await(() -> activity.consignmentWrapper.getImages().toImageIDArray().length == 1);
        // a tap on the photo opens its review, whose Close returns to the photos
        GridView photos = (GridView) activity.findViewById(R.id.gridImages);
        photos.measure(0, 0);
        photos.layout(0, 0, 480, 800);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnClose).performClick();

        activity.findViewById(R.id.btnNext).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.txtDescription)).setText("Blue glass vase");
        ((EditText) activity.findViewById(R.id.txtDimensionWidth)).setText("20");
        ((EditText) activity.findViewById(R.id.txtDimensionHeight)).setText("30");
        ((EditText) activity.findViewById(R.id.txtDimensionDepth)).setText("20");
        activity.findViewById(R.id.btnNext).performClick();
        // the backend takes the consignment only with image ids it stored; then the screen closes
        EditShippingAddressFragmentTest.await(activity::isFinishing);
    }
}
