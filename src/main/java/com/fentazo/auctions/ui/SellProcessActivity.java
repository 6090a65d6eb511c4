/*
 * Runs a multi-step consignment flow (intro, optional category step, photos, details, results) by
 * swapping step fragments in one container, while one ConsignmentRecordWrapper carries the user's
 * data from step to step. Each picked image is stored in a slot and uploaded at once through a
 * headless API fragment. The upload callbacks count pending uploads and attach returned ids to the
 * local image records. When the user submits, the item is consigned either at once or when the
 * last upload finishes, but only once every image has an id. Consignment outcomes arrive through
 * callbacks and event handlers that show results, errors or a confirmation dialog. The record, the
 * image slot and the visibility of the progress and error panels are saved and restored across
 * recreation.
 */
package com.fentazo.auctions.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.auction.ui.ConsignmentDetailsBaseFragment;
import app.auction.ui.ConsignmentDetailsFragment;
import app.auction.ui.ConsignmentListener;
import app.auction.ui.ConsignmentStepFragment;
import app.auction.ui.ImageReviewDialogFragment;
import app.auction.ui.NotLoggedInDialogFragment;
import app.auction.ui.SellProcessIntroFragment;
import app.auction.ui.SellProcessResultsFragment;
import app.auction.ui.SellStep2Fragment;
import app.auction.ui.UserStateFragment;
import app.callbacks.SellProcessDismissListener;
import app.ui.permissions.PermissionRequest;

import com.fentazo.auctions.SellProcessApiFragment;
import com.fentazo.auctions.SellProcessImagesBaseFragment;
import com.fentazo.auctions.abcauctions.R;
import com.fentazo.auctions.event.ConsignItemErrorEvent;
import com.fentazo.auctions.event.ConsignItemSuccessEvent;
import com.fentazo.auctions.svc.err.ClientErrorWrapper;
import com.fentazo.auctions.svc.err.ProcotolException;
import com.fentazo.auctions.svc.node.ConsignmentRecord;
import com.fentazo.auctions.svc.node.CustomerDetailRecord;
import com.fentazo.auctions.util.AnalyticsUtils;
import com.fentazo.auctions.util.AuthController;
import com.fentazo.auctions.util.BaseApplication;
import com.fentazo.auctions.util.ConsignmentRecordWrapper;
import com.fentazo.auctions.util.CroutonWrapper;
import com.fentazo.auctions.util.DefaultBuildRules;
import com.fentazo.auctions.util.ImageProvider;
import com.fentazo.auctions.util.LocalConsignmentImagesDelegate;
import com.fentazo.auctions.util.LogUtil;
import com.fentazo.auctions.util.MenuDrawerActivity;

import java.io.File;
import java.util.List;

/**
 * Acts as the listener for the step fragments, the upload API fragment, the image review dialog,
 * the retry button, profile refreshes and the image provider, so every step's events come back
 * here.
 */
public class SellProcessActivity extends MenuDrawerActivity implements
		ConsignmentListener,
		SellProcessApiFragment.UploadCallbacks,
		ImageReviewDialogFragment.ImageReviewCallbacks,
		View.OnClickListener,
		UserStateFragment.UserStateListener,
		ImageProvider.ImageProviderListener {
	public static final String TAG = SellProcessActivity.class.getSimpleName();
	/**
	 * Keys for the saved-state bundle, prefixed with the class's simple name.
	 */
	public static final String CONSIGNMENT_INFO_KEY = TAG + ".consignmentInfo";
	public static final String TEMP_PATH_KEY = TAG + ".tempPath";
	public static final String IMAGE_POSITION_KEY = TAG + ".imagePosition";
	public static final String IN_PROGRESS_KEY = TAG + ".inProgress";
	public static final String HAS_ERROR_KEY = TAG + ".hasError";

	/**
	 * Found by tag in onCreate, so a recreated activity reuses the existing instance instead of
	 * adding a second one.
	 */
	public SellProcessApiFragment apiFragment;
	/**
	 * Shared consignment state handed to every step fragment; onCreate guarantees it is non-null,
	 * either restored from the bundle or freshly created.
	 */
	public ConsignmentRecordWrapper consignmentWrapper;
	public CustomerDetailRecord customerDetail;
	public UserStateFragment userStateFragment;

	public String tempPath;
	/**
	 * Image slot the next picked image goes into; while it is negative, onImageFileProvided
	 * discards the file. onStepChanged sets it, and it survives recreation through the saved
	 * state.
	 */
	public int imagePosition = -1;

	public ProgressBar progressBar;
	public TextView progressLabel;
	public View progressContainer;
	public View errorContainer;
	public TextView errorLabel;

	public Handler handler = new Handler();
	/**
	 * Becomes true once the user asks to submit; it gates showProgress and decides whether upload
	 * results lead to consignment or only to local cleanup. Nothing in this class sets it back to
	 * false, and it is not saved across recreation.
	 */
	public boolean uploadRequested = false;
	/**
	 * Incremented per upload start and decremented per completion or failure; the upload callbacks
	 * only act when it drops to zero or below. It is not saved, so it restarts at zero after
	 * recreation.
	 */
	public int pendingUploads;
	public ImageProvider imageProvider;

	/**
	 * Temp image files are deleted before either branch. With confirmation enabled, the flow ends
	 * only through a non-cancelable dialog whose button goes to the dismiss listener; otherwise
	 * the activity finishes at once, so hiding the progress is needed only in the dialog branch.
	 */
	public void onEventMainThread(ConsignItemSuccessEvent event) {
		ImageProvider.deleteTempImageFiles(this);
		DefaultBuildRules rules = DefaultBuildRules.getInstance();
		if (rules.isConsignmentWithConfirmation()) {
			hideProgress();
			new AlertDialog.Builder(this)
				.setMessage(getString(R.string.sellprocess_completed_confirmation))
				.setCancelable(false)
				.setPositiveButton(R.string.txt_dismiss, new SellProcessDismissListener(this))
				.show();
		}
		else {
			finish();
		}
	}

	/**
	 * Only shows an alert and hides progress; unlike onConsignError, the inline error panel with
	 * its retry button is not shown.
	 */
	public void onEventMainThread(ConsignItemErrorEvent event) {
		CroutonWrapper.showAlert(this, event.getError().getMessage());
		hideProgress();
	}

	@Override
	public void onCustomerRefreshed(CustomerDetailRecord customer) {
		// Stored so that details fragments created later get the customer in their arguments
		// through createFragment; a details fragment that is already showing gets it pushed
		// directly below.
		customerDetail = customer;
		// if the user is on the details step, pass them the user information.
		ConsignmentStepFragment fragment =
			(ConsignmentStepFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
		if (fragment instanceof ConsignmentDetailsBaseFragment) {
			Log.i(TAG, "updating details fragment with user information");
			((ConsignmentDetailsBaseFragment) fragment).setCustomerDetail(customer);
		}
	}

	@Override
	public void onProfileRefreshFailed(Throwable error) {
		// customerDetail keeps its previous value, so createFragment asks for a refresh again the
		// next time it builds a details fragment while no customer is known.
		Log.e(TAG, "Failed to retrieve user information : " + error);
	}

	@Override
	public void onImageFileProvided(File imagePath) {
		// A negative slot means no onStepChanged picked a position, so the file is not attached
		// anywhere.
		if (imagePosition < 0) {
			return;
		}

		// Each image starts uploading as soon as it is picked, before any submit, so uploads
		// usually finish while the user fills in later steps.
		consignmentWrapper.putImage(imagePosition, imagePath);

		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
		if (fragment instanceof SellProcessImagesBaseFragment) {
			((SellProcessImagesBaseFragment) fragment)
				.setPhotos(consignmentWrapper.getImages());
		}

		//upload image
		apiFragment.uploadImage(imagePath);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the window's content is set, so this comes
		// ahead of super.onCreate.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		super.onCreate(savedInstanceState);

		setTitle(R.string.menudrawer_sell_item);

		if (savedInstanceState != null) {
			//if we have consignment data from previous state, assign it to the wrapper
			consignmentWrapper = savedInstanceState.getParcelable(CONSIGNMENT_INFO_KEY);
			tempPath = savedInstanceState.getString(TEMP_PATH_KEY);
			// Both keys are always written by onSaveInstanceState, so a present bundle carries
			// real values.
			imagePosition = savedInstanceState.getInt(IMAGE_POSITION_KEY);
		}

		//create empty consigment
		if (consignmentWrapper == null) {
			consignmentWrapper = new ConsignmentRecordWrapper();
		}

		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);

		final boolean isUserAuthenticated = AuthController.getInstance().isRegistered();
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentById(R.id.fragment);
		// First launch: registered users start at the intro step and everyone else gets the
		// not-logged-in fragment in the step container.
		if (fragment == null) {
			if (isUserAuthenticated) {
				fragment = SellProcessIntroFragment.create(consignmentWrapper);
			}
			else {
				fragment = new NotLoggedInDialogFragment();
			}
			fm.beginTransaction()
				.add(R.id.fragment, fragment)
				.commit();
		}
		else {
			if (isUserAuthenticated) {
				// On recreation after the user has registered, a leftover not-logged-in fragment
				// is swapped for the intro step; any other restored step is left in place.
				if (fragment instanceof NotLoggedInDialogFragment) {
					SellProcessIntroFragment introFragment =
						SellProcessIntroFragment.create(consignmentWrapper);
					fm.beginTransaction()
						.replace(R.id.fragment, introFragment, null)
						.commit();
				}
			}
		}

		// Create API fragment
		String apiTag = SellProcessApiFragment.TAG;
		apiFragment = (SellProcessApiFragment) fm.findFragmentByTag(apiTag);
		if (apiFragment == null) {
			apiFragment = SellProcessApiFragment.createInstance();
			// Added without a container view, so it has no UI and only performs uploads and
			// consignment calls.
			fm.beginTransaction()
				.add(apiFragment, apiTag)
				.commit();
		}

		// pull user state to get the customer details if necessary.
		String userStateTag = UserStateFragment.TAG;
		userStateFragment = (UserStateFragment) fm.findFragmentByTag(userStateTag);
		if (userStateFragment == null) {
			userStateFragment = new UserStateFragment();
			fm.beginTransaction()
				.add(userStateFragment, userStateTag)
				.commit();
		}
		// Takes whatever customer the user-state fragment already holds; if it has none yet,
		// onCustomerRefreshed fills customerDetail in later.
		customerDetail = userStateFragment.customer;

		// showProgress, hideProgress and the error paths use these views, so they are looked up
		// once here and kept in fields.
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressLabel = (TextView) findViewById(R.id.lblProgress);

		progressContainer = findViewById(R.id.containerProgress);
		errorContainer = findViewById(R.id.containerError);
		errorLabel = (TextView) findViewById(R.id.lblError);
		// Retry goes to onClick, which either consigns again or re-uploads the images that have no
		// id.
		findViewById(R.id.btnRetry).setOnClickListener(this);

		imageProvider = new ImageProvider(this);
		imageProvider.setImageProviderListener(this);

		final FragmentManager fragmentManager = getSupportFragmentManager();
		final Fragment currentfragment = currentFragment(fragmentManager);
		// When recreated on any step past the intro, the drawer stays disabled, matching what
		// onContinue did on the way there.
		if (currentfragment instanceof ConsignmentStepFragment
			&& !(currentfragment instanceof SellProcessIntroFragment)) {
			setMenuDrawerEnabled(false);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Class sellProcessActivityClass = SellProcessActivity.class;
		try {
			// A brand subclass is looked up by name; if it exists, its class loader is used, so
			// parcelables in this bundle can be unmarshalled with that loader's classes.
			sellProcessActivityClass = Class
				.forName("com.fentazo.auctions.ui.branding.SellProcessActivityBrandImpl");
		}
		catch (ClassNotFoundException e) {
			// no brand implementation, keep this class
		}

		outState.setClassLoader(sellProcessActivityClass.getClassLoader());

		outState.putString(TEMP_PATH_KEY, tempPath);
		outState.putInt(IMAGE_POSITION_KEY, imagePosition);
		outState.putParcelable(CONSIGNMENT_INFO_KEY, consignmentWrapper);
		// VISIBLE and INVISIBLE both count as shown; only GONE is saved as hidden.
		outState.putBoolean(IN_PROGRESS_KEY, progressContainer.getVisibility() != View.GONE);
		outState.putBoolean(HAS_ERROR_KEY, errorContainer.getVisibility() != View.GONE);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Only turns panels back on; panels saved as hidden keep whatever visibility the layout
		// gives them.
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) { //try to restore state if it was saved previously
			if (savedInstanceState.getBoolean(IN_PROGRESS_KEY, false)) {
				progressContainer.setVisibility(View.VISIBLE);
			}

			if (savedInstanceState.getBoolean(HAS_ERROR_KEY, false)) {
				errorContainer.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Only show fragment if the user is registered and is not entering data
		// from the Login dialog
		if (AuthController.getInstance().isRegistered()) {
			FragmentManager fm = getSupportFragmentManager();
			Fragment fragment = fm.findFragmentById(R.id.fragment);
			DialogFragment dlg = (DialogFragment) fm.findFragmentByTag("dialogNotLoggedIn");
			if (dlg != null) {
				dlg.dismiss();
			}
			else if (fragment instanceof NotLoggedInDialogFragment) {
				FragmentTransaction trans = fm.beginTransaction();
				trans.detach(fragment);

				// Add SellProcessIntroFragment
				fragment = createFragment(SellProcessIntroFragment.TAG, consignmentWrapper);
				trans.add(R.id.fragment, fragment, SellProcessIntroFragment.TAG);
				trans.commit();
			}
		}
	}

	/**
	 * Every navigation decision reads the step from this single container.
	 */
	public Fragment currentFragment(FragmentManager fragmentManager) {
		return fragmentManager.findFragmentById(R.id.fragment);
	}

	@Override
	public void onRecordUpdated(ConsignmentRecord record) {
		// A null record is ignored rather than cleared, so the wrapper keeps its last synced data.
		if (record == null) {
			return;
		}

		//on item information changes we update our record
		consignmentWrapper.syncConsignmentRecord(record);
	}

	/**
	 * Continue button - moves to the next step if it's possible after validating the data
	 */
	@Override
	public void onContinue() {
		// Step order: intro goes to the category step when categories exist and to photos
		// otherwise; the category step goes to photos; photos go to details, which needs at least
		// one photo; details validates and then submits through checkUploadStatus.
		boolean categoriesEnabled = DefaultBuildRules.getInstance().hasCategories();
		// Leaving any step disables the drawer; only onBackPressed re-enables it, when the user
		// goes back to the intro.
		setMenuDrawerEnabled(false);
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = currentFragment(fm);
		if (fragment instanceof SellProcessIntroFragment && categoriesEnabled) {
			String fragmentTag = SellStep2Fragment.TAG;
			// Step fragments are detached rather than removed, so a revisited step reuses its
			// instance and gets the current record instead of starting over.
			ConsignmentStepFragment newRef = (SellStep2Fragment) fm.findFragmentByTag(fragmentTag);
			FragmentTransaction trans = fm.beginTransaction();

			// Detach introFragment
			if (fragment != null) {
				trans.detach(fragment);
			}

			// If category fragment already exists, just re-attach it
			if (newRef == null) {
				newRef = (SellStep2Fragment) createFragment(fragmentTag, consignmentWrapper);
				trans.add(R.id.fragment, newRef, fragmentTag);
			}
			else {
				// Update category fragment with current record
				newRef.setConsignmentRecord(consignmentWrapper);
				trans.attach(newRef);
			}
			trans.commit();
		}
		else if (fragment instanceof SellStep2Fragment ||
			(fragment instanceof SellProcessIntroFragment && !categoriesEnabled)) {
			// move the user on to the photo step
			showPhotoFragment();
		}
		else if (fragment instanceof SellProcessImagesBaseFragment) {
			showDetailsStep();
		}
		else if (fragment instanceof ConsignmentDetailsBaseFragment) {
			if (fragment instanceof ConsignmentDetailsBaseFragment) {
				if (((ConsignmentDetailsBaseFragment) fragment).validate()) {
					checkUploadStatus();
				}
			}
			else {
				//if it's doesn't implement validation we just consign item
				checkUploadStatus();
			}
		}

	}

	/**
	 * Checks upload status - if it's finished and all images are ready we can proceed and consign item
	 */
	public final void checkUploadStatus() {
		// Status 0 or below means nothing is uploading, so the item is consigned at once if every
		// image has an id; otherwise the images still without an id (failed uploads) are uploaded
		// again. Status 1 means uploading and 2 means processing; for both,
		// uploadRequested lets the completion callbacks consign later.
		int status = apiFragment.getStatus();
		Log.i(TAG, "uplaodStatus=" + status);
		// Example: status 0 with both images holding ids consigns now; status 0 with one image
		// still lacking an id falls through to the last branch and re-uploads only that image.
		if (status <= 0 && areImagesUploaded()) {
			//mark that we are waiting for uploads to finish and complete consignment
			uploadRequested = true;
			if (areImagesUploaded()) {
				//if all images ready - consign item
				apiFragment.consignItem(consignmentWrapper.getConsignmentRecord());
			}
		}
		else if (status == 1) {
			progressLabel.setText(R.string.sellprocess_uploading_images);
			uploadRequested = true;
			showProgress();
		}
		else if (status == 2) {
			progressLabel.setText(R.string.sellprocess_processing);
			uploadRequested = true;
			showProgress();
		}
		else if (status <= 0) {
			//ERROR. Retry failed uploads
			uploadRequested = true;
			List<File> failedImages = consignmentWrapper.getLocalImagesWithoutImageIds();
			// A null or empty list uploads nothing, but uploadRequested is already set, so
			// progress still shows below.
			if (failedImages != null && failedImages.size() > 0) {
				for (File localImageFile : failedImages) {
					Log.i(TAG, "Re-uploading image : " + localImageFile);
					apiFragment.uploadImage(localImageFile);
				}
			}
		}

		// showProgress returns early unless uploadRequested is true, so the flag has to be set
		// before this call.
		if (uploadRequested) {
			showProgress();
		}
	}

	@Override
	public void onUploadStarted(File imageFile) {
		Log.d(TAG, "onUploadStarted():" + imageFile);
		// showProgress does nothing for background uploads started before submit; the counter
		// rises in both cases.
		showProgress();
		pendingUploads++;
	}

	@Override
	public void onUploadFailed(File imageFile, Exception error) {
		Log.e(TAG, "onUploadError() : " + imageFile + " error= " + error);
		pendingUploads--;
		// Only the last outstanding upload decides what the user sees; failures while others are
		// still pending only lower the counter.
		if (pendingUploads <= 0) {
			hideProgress();

			// show error only if user is waiting for uploads to finish
			if (uploadRequested) {
				// After submit, a failure for an image whose record was already deleted is
				// ignored, and consignment proceeds if all remaining images have ids; a failure
				// for a still-existing image shows the error panel with retry.
				if (consignmentWrapper.getImage(imageFile) == null) {
					// The file no longer exists as a meta-data record! Ignore the error.
					Log.i(TAG, "Dropping error on the floor. Image no longer exists : " + imageFile);
					if (areImagesUploaded()) {
						//if all images ready - consign item
						apiFragment.consignItem(consignmentWrapper.getConsignmentRecord());
					}
				}
				else {
					progressContainer.setVisibility(View.GONE);
					errorContainer.setVisibility(View.VISIBLE);
					errorLabel.setText(R.string.sellprocess_error_images_upload);
				}
			}
			else {
				// Before submit, the failed photo is removed from the record and the server, and
				// the user is told, so they can pick it again.
				deletePhoto(imageFile.getAbsolutePath());
				CroutonWrapper.showAlert(this, R.string.sellprocess_error_image_upload);
			}
		}
	}

	@Override
	public void onUploadProgress(File imageFile, long bytesTransferred, long bytesTotal) {
		Log.i(TAG, "imageFile : " + imageFile + " bytesTransferred/max = " + bytesTransferred + " / " + bytesTotal);
	}

	@Override
	public void onUploadComplete(File imageFile, String imageUuid) {
		Log.d(TAG, "onUploadFished():" + imageFile + " |" + imageUuid);
		pendingUploads--;
		// The returned id is attached to the matching local record; if the user deleted the image
		// meanwhile, the id is simply dropped.
		LocalConsignmentImagesDelegate.LocalConsignmentImageRecord cImg = consignmentWrapper.getImage(imageFile);
		if (cImg != null) {
			cImg.imageID = imageUuid;
		}
		else {
			Log.i(TAG, "onUploadFinished : dropping image id as the image no longer exists. " + imageFile);
		}

		// Example: three uploads start, the counter goes 1, 2, 3 and then back down to 0 on the
		// last completion; only then is consignment tried, and only if submit was requested and
		// every image has an id.
		if (pendingUploads <= 0) {
			hideProgress();
			if (uploadRequested && areImagesUploaded()) {
				//if all images ready - consign item
				apiFragment.consignItem(consignmentWrapper.getConsignmentRecord());
			}
		}
	}

	public void showProgress() {
		// Before submit, uploads run silently in the background.
		if (!uploadRequested) {
			return;
		}

		errorContainer.setVisibility(View.GONE);

		progressContainer.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		progressLabel.setVisibility(View.VISIBLE);
		// Status 1 shows the uploading text; every other status shows the processing text.
		progressLabel.setText(getString(apiFragment.getStatus() == 1
			? R.string.sellprocess_uploading_images : R.string.sellprocess_processing));
	}

	/**
	 * The bar and label are hidden too, so showProgress has to make all three visible again each
	 * time.
	 */
	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
		progressLabel.setVisibility(View.GONE);
		progressContainer.setVisibility(View.GONE);
	}

	@Override
	public void onConsignError(Exception error) {
		Log.d(TAG, "onConsignmentError()=" + error);
		ClientErrorWrapper wrappedError = new ClientErrorWrapper(this, error);
		if (error instanceof ProcotolException) {
			new AlertDialog.Builder(this)
				.setTitle(R.string.error_title_unknown)
				.setMessage(wrappedError.getUserErrorMessage())
				.setNeutralButton(R.string.btnOK, null)
				.show();
		}
		else {
			String message = wrappedError.getUserErrorMessage();
			progressContainer.setVisibility(View.GONE);
			errorContainer.setVisibility(View.VISIBLE);
			errorLabel.setText(message);
		}
		hideProgress();
	}

	@Override
	public void onConsignSuccess() {
		Log.d(TAG, "onConsignmentSuccess()");
		if (consignmentWrapper != null) {
			int numOfImages = consignmentWrapper.numOfImages();
			String description = consignmentWrapper.getDescription();
			// A description length of -1 marks a missing description, so it is not confused with
			// an empty one.
			int descriptionLength = description != null ? description.length() : -1;
			AnalyticsUtils.getInstance().trackConsignment(numOfImages, descriptionLength);
		}
		progressContainer.setVisibility(View.GONE);
		errorContainer.setVisibility(View.GONE);
		hideProgress();

		// show the results step
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction trans = fm.beginTransaction();
		Fragment fragment = new SellProcessResultsFragment();
		Bundle args = new Bundle();
		args.putParcelable("consignment_info", consignmentWrapper);
		fragment.setArguments(args);
		// The results step replaces the container's fragment instead of being detached like the
		// earlier steps.
		trans.replace(R.id.fragment, fragment, null);
		trans.commit();
	}

	@Override
	public void onCategorySelected(int categoryId, int left, int top, int right, int bottom) {
		// show the selected image in the review dialog
		String photoPath = consignmentWrapper.getImage(categoryId).file.getAbsolutePath();

		ImageReviewDialogFragment fragment = new ImageReviewDialogFragment();

		Bundle args = new Bundle();
		args.putString(ImageReviewDialogFragment.IMAGE_PATH_KEY, photoPath);
		args.putInt(ImageReviewDialogFragment.LEFT_POS_KEY, left);
		args.putInt(ImageReviewDialogFragment.TOP_POS_KEY, top);
		args.putInt(ImageReviewDialogFragment.WIDTH_KEY, right);
		args.putInt(ImageReviewDialogFragment.HEIGHT_KEY, bottom);
		fragment.setArguments(args);

		fragment.show(getSupportFragmentManager(), "dialog");

	}

	@Override
	public void deletePhoto(String photoPath) {
		// The image is found by its File; on a match it is removed from the record, its uploaded
		// copy is deleted through the API fragment, and the photo grid is refreshed if it is
		// showing.
		File file = new File(photoPath);
		LocalConsignmentImagesDelegate.LocalConsignmentImageRecord rec =
			consignmentWrapper.getImage(file);
		if (rec != null) {
			consignmentWrapper.removeImage(rec);
			Log.i(TAG, "deletePhoto() : removed image from meta data, deleting image. " + rec.file);
			File imageFile = rec.file;
			// delete the uploaded image
			apiFragment.deleteImage(imageFile);

			FragmentManager fm = getSupportFragmentManager();
			Fragment fragment = fm.findFragmentById(R.id.fragment);
			if (fragment instanceof SellProcessImagesBaseFragment) {
				((SellProcessImagesBaseFragment) fragment)
					.setPhotos(consignmentWrapper.getImages());
			}
		}
		else {
			// this can happen even during normal processing due to an image being uploaded but the user deleted in the mean time.
			Log.w(TAG, "deletePhoto() : Ignored. Image already gone.");
		}
	}

	/**
	 * Picks an image for the given position, asking for the camera and storage permissions first if needed
	 */
	@Override
	public void onStepChanged(int stepPosition) {
		// The slot is recorded first, so the image returned later through onImageFileProvided goes
		// to this position even if a permission prompt comes first.
		imagePosition = stepPosition;
		PermissionRequest permissionRequest = BaseApplication.getAppInstance().getPermissionHelper();
		PermissionRequest.PermissionCallback cb = permissionCallback;
		String[] permissions = new String[] {
			Manifest.permission.CAMERA,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
		};

		boolean hasPermissions = true;
		// Stops at the first missing permission; all three must be granted before the picker
		// opens.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(permissionRequest.context, permission)
				!= PackageManager.PERMISSION_GRANTED) {
				hasPermissions = false;
				break;
			}
		}

		if (hasPermissions) {
			// 100 is the image picker request code
			startActivityForResult(imageProvider.createImageIntentRequest(), 100);
		}
		else {
			// The request is stored in the shared helper so onRequestPermissionsResult can match
			// code 1234 and reach permissionCallback. Below API 23 nothing is requested and no
			// picker opens.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				permissionRequest.permissions = permissions;
				permissionRequest.requestCode = 1234;
				permissionRequest.callback = cb;
				requestPermissions(permissions, 1234);
			}
		}
	}

	/**
	 * Opens the picker only for request code 1234; on denial nothing happens and imagePosition
	 * keeps the chosen slot.
	 */
	public final PermissionRequest.PermissionCallback permissionCallback =
		new PermissionRequest.PermissionCallback() {
			@Override
			public void onPermissionGranted(int requestCode) {
				if (requestCode == 1234) {
					startActivityForResult(imageProvider.createImageIntentRequest(), 100);
				}
			}

			@Override
			public void onPermissionDenied(int requestCode) {
				// nothing to do when the permissions are denied
			}
		};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the picker's code 100 is handled; ImageProvider processes the result and reports
		// the file through the listener registered in onCreate.
		switch (requestCode) {
			case 100:
				// result of the image picker
				imageProvider.handleImageIntentResult(resultCode, data);
				break;
		}
	}

	/**
	 * Move to the previous step
	 */
	@Override
	public void onBackPressed() {
		// Back first just closes the error panel and stays on the current step.
		if (errorContainer.getVisibility() != View.GONE) {
			errorContainer.setVisibility(View.GONE);
			return;
		}

		// Back does nothing while the progress panel is showing.
		if (progressContainer.getVisibility() != View.GONE) {
			return;
		}

		FragmentManager fm = getSupportFragmentManager();

		// If there are fragments in the backstack perform the pop first
		if (fm.getBackStackEntryCount() > 0) {
			super.onBackPressed();
			return;
		}

		// Steps map back as follows: category step to intro, photos to category or intro, details
		// to photos, and intro falls through to the default back behaviour.
		boolean categoriesEnabled = DefaultBuildRules.getInstance().hasCategories();

		Fragment fragment = currentFragment(fm);
		String previousFragmentTag = null;
		if (fragment instanceof SellProcessIntroFragment) {
			super.onBackPressed();
			return;
		}
		else if (fragment instanceof SellStep2Fragment) {
			previousFragmentTag = SellProcessIntroFragment.TAG;
		}
		else if (fragment instanceof SellProcessImagesBaseFragment) {
			// If categories are enabled go back to categories fragment, else go back to intro fragment
			previousFragmentTag = categoriesEnabled ? SellStep2Fragment.TAG : SellProcessIntroFragment.TAG;
		}
		else if (fragment instanceof ConsignmentDetailsBaseFragment) {
			previousFragmentTag = SellProcessImagesBaseFragment.TAG;
		}

		// An unrecognised fragment leaves previousFragmentTag null, so default back handling
		// applies.
		if (previousFragmentTag != null) {
			ConsignmentStepFragment newRef =
				(ConsignmentStepFragment) fm.findFragmentByTag(previousFragmentTag);
			FragmentTransaction trans = fm.beginTransaction();

			// The current step is detached, not removed, so going forward again through onContinue
			// reattaches it with its state.
			trans.detach(fragment);

			if (newRef != null) {
				newRef.setConsignmentRecord(consignmentWrapper);
				trans.attach(newRef);
			}
			else {
				newRef = (ConsignmentStepFragment) createFragment(previousFragmentTag, consignmentWrapper);
				trans.add(R.id.fragment, newRef, previousFragmentTag);
			}
			trans.commit();

			// If going back to intro fragment, enable menu drawer
			setMenuDrawerEnabled(previousFragmentTag.equals(SellProcessIntroFragment.TAG));
		}
		else {
			super.onBackPressed();
		}
	}

	/**
	 * Used from both the intro step (no categories) and the category step; it detaches whichever
	 * fragment is current.
	 */
	public void showPhotoFragment() {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = currentFragment(fm);
		FragmentTransaction trans = fm.beginTransaction();

		// Attempt to get the photos fragment that we've preserved
		String fragmentTag = SellProcessImagesBaseFragment.TAG;
		SellProcessImagesBaseFragment newRef = (SellProcessImagesBaseFragment) fm.findFragmentByTag(fragmentTag);

		trans.detach(fragment);

		if (newRef == null) {
			newRef = (SellProcessImagesBaseFragment) createFragment(fragmentTag, consignmentWrapper);
			trans.add(R.id.fragment, newRef, fragmentTag);
		}
		else {
			// Update photos fragment with current record
			newRef.setConsignmentRecord(consignmentWrapper);
			trans.attach(newRef);
		}
		trans.commit();
	}

	public void showDetailsStep() {
		// Example: with zero images the user stays on the photo step and sees the missing-pictures
		// dialog; with one or more they move on.
		boolean hasPhotos = consignmentWrapper.numOfImages() > 0;

		// If user has added photos proceed to details step, else show error dialog.
		if (hasPhotos) {
			FragmentManager fm = getSupportFragmentManager();
			Fragment fragment = currentFragment(fm);
			FragmentTransaction trans = fm.beginTransaction();

			// Attempt to get back the details fragment that we've preserved
			String fragmentTag = ConsignmentDetailsBaseFragment.TAG;
			ConsignmentDetailsBaseFragment newRef =
				(ConsignmentDetailsBaseFragment) fm.findFragmentByTag(fragmentTag);

			trans.detach(fragment);

			if (newRef == null) {
				newRef = (ConsignmentDetailsBaseFragment) createFragment(fragmentTag, consignmentWrapper);
				trans.add(R.id.fragment, newRef, fragmentTag);
			}
			else {
				// Update details fragment with current record
				newRef.setConsignmentRecord(consignmentWrapper);
				trans.attach(newRef);
			}
			trans.commit();
		}
		else {
			new AlertDialog.Builder(this)
				.setTitle(R.string.error_title_unknown)
				.setMessage(getString(R.string.sellprocess_error_missing_pictures))
				.setNeutralButton(R.string.btnOK, null)
				.show();
		}
	}

	@Override
	public MenuDrawerOption getSelectedMenuDrawerOption() {
		return MenuDrawerOption.CONSIGN;
	}

	/**
	 * Returns true if all consignment images are uploaded
	 */
	public final boolean areImagesUploaded() {
		// True only when the wrapper says every image has an upload id; this gate is checked
		// before each consignItem call.
		return consignmentWrapper.areImagesUploaded();
	}

	/**
	 * Creates fragment that match given tag
	 */
	public Fragment createFragment(String tag, ConsignmentRecordWrapper consignmentRecord) {
		// Returns a new fragment for a known tag with the record in its arguments; an unknown tag
		// is logged and returns null.
		Fragment fragment = null;
		if (SellProcessIntroFragment.TAG.equals(tag)) {
			fragment = SellProcessIntroFragment.create(consignmentRecord);
		}
		else if (SellStep2Fragment.TAG.equals(tag)) {
			fragment = new SellStep2Fragment();
			Bundle args = new Bundle();
			args.putParcelable(ConsignmentStepFragment.ARG_CONSIGNMENT_RECORD, consignmentRecord);
			fragment.setArguments(args);
		}
		else if (SellProcessImagesBaseFragment.TAG.equals(tag)) {
			fragment = SellProcessImagesBaseFragment.createInstance(consignmentRecord);
		}
		else if (ConsignmentDetailsBaseFragment.TAG.equals(tag)) {
			// If we aren't currently tracking a CustomerDetail Object obtain one.
			if (customerDetail == null) {
				// Asks for the profile when none is known; the result arrives in
				// onCustomerRefreshed, which pushes it into the details fragment if that fragment
				// is then showing.
				userStateFragment.refreshUserProfile();
			}

			// Use the brand implementation if present, else the default one
			ConsignmentDetailsBaseFragment detailsFragment = null;
			// A brand details class is instantiated by name if present; any of the caught failures
			// leaves detailsFragment null, and the finally block then supplies the default.
			try {
				detailsFragment = (ConsignmentDetailsBaseFragment) Class
					.forName("com.fentazo.auctions.branding.SellProcessDetailsFragmentBrandImpl")
					.newInstance();
			}
			catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
				// fall back to the default implementation below
			}
			finally {
				if (detailsFragment == null) {
					LogUtil.LOGD(ConsignmentDetailsBaseFragment.TAG, "Using default sell process fragment impl");
					detailsFragment = new ConsignmentDetailsFragment();
				}
			}
			fragment = detailsFragment;
			Bundle args = new Bundle();
			args.putParcelable(ConsignmentStepFragment.ARG_CONSIGNMENT_RECORD, consignmentRecord);
			// The customer key is left out when no customer is known yet, so the fragment has to
			// cope with its absence until setCustomerDetail is called.
			if (customerDetail != null) {
				args.putParcelable(ConsignmentDetailsBaseFragment.USER_DETAILS_KEY, customerDetail);
			}
			fragment.setArguments(args);
		}
		else if (SellProcessResultsFragment.TAG.equals(tag)) {
			fragment = new SellProcessResultsFragment();
			Bundle args = new Bundle();
			args.putParcelable("consignment_info", consignmentWrapper);
			fragment.setArguments(args);
		}
		else {
			Log.w(TAG, "Unknown fragmentTag: " + tag);
		}
		return fragment;
	}

	@Override
	public void onClick(View v) {
		// Retry consigns again when all images have ids; otherwise it re-uploads only the images
		// still without an id, leaving those that already have one untouched.
		if (v.getId() == R.id.btnRetry) {
			if (areImagesUploaded()) {
				apiFragment.consignItem(consignmentWrapper.getConsignmentRecord());
			}
			else {
				List<LocalConsignmentImagesDelegate.LocalConsignmentImageRecord> imgList = consignmentWrapper.images();
				for (LocalConsignmentImagesDelegate.LocalConsignmentImageRecord f : imgList) {
					if (f.imageID == null) {
						Log.i(TAG, "retrying image file : " + f.file);
						apiFragment.uploadImage(f.file);
					}
				}
			}
		}
		// Runs for every click, including retry, so clicks the base class handles still reach it.
		super.onClick(v);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Handle the Action Bar Up button as if it were pressing the back button. (Back button will move
		// to the previous consign step instead of finishing the activity if necessary.)
			case android.R.id.home:
				// While the drawer indicator is disabled mid-flow, Up behaves like back and moves
				// one step back; otherwise the base class handles it.
				if (!isActionBarDrawerIndicatorEnabled())
					onBackPressed();
				else {
					return super.onOptionsItemSelected(item);
				}
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// A null token removes all callbacks and messages posted to this handler, so none run
		// while the activity is paused.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
		@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		final PermissionRequest permissionRequest = BaseApplication.getAppInstance().getPermissionHelper();

		// Results for request codes other than the one stored by onStepChanged are ignored.
		if (requestCode != permissionRequest.requestCode) {
			return;
		}

		boolean granted = grantResults.length > 0;

		// A single denial makes the whole request denied. An empty result array counts as denied.
		for (int result : grantResults) {
			// Example: results of GRANTED, DENIED, GRANTED stop at the second entry with granted
			// false, so the stored callback's onPermissionDenied runs.
			granted = result == PackageManager.PERMISSION_GRANTED;
			if (!granted) {
				break;
			}
		}

		if (granted) {
			permissionRequest.callback.onPermissionGranted(permissionRequest.requestCode);
		}
		else {
			permissionRequest.callback.onPermissionDenied(permissionRequest.requestCode);
		}
	}

	@Override
	public int getContentView() {
		// Layout resource the base activity uses for this screen; it must contain the step
		// container and the progress and error views looked up in onCreate.
		return R.layout.activity_sellprocess;
	}
}
