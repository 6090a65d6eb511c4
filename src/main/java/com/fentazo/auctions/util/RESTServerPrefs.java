/*
 * Lazily created singleton that holds the REST server base URL and the User-Agent header. The
 * constructor picks a production URL from the configured cluster number, while getServerURL lets a
 * URL from DefaultBuildRules override it. init must run before getUserAgentString returns anything
 * but null.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public class RESTServerPrefs {
	public static final String TAG = "RESTServerPrefs";
	private static final String PW_DEBUG_FILE = ".pwDebug";
	private static RESTServerPrefs mInstance;
	private String mServerURL;
	private String mUserAgentHeader;

	private RESTServerPrefs() {
		mServerURL = getProductionURL();
		constructServerURL();
	}

	/**
	 * Builds "package/version (Linux; U; Android release; locale; product)", adding a space and
	 * customerID when that is non-null; a missing package entry is rethrown as RuntimeException.
	 */
	private String generateUserAgent(Context context, String customerID) {
		String versionName;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		StringBuilder builder = new StringBuilder();
		builder.append(context.getPackageName());
		builder.append("/");
		builder.append(versionName);
		builder.append(" (");
		builder.append("Linux; U; Android ");
		builder.append(Build.VERSION.RELEASE);
		builder.append("; ");
		builder.append(Locale.getDefault());
		builder.append("; ");
		builder.append(Build.PRODUCT);
		builder.append(")");
		if (customerID != null) {
			builder.append(" ");
			builder.append(customerID);
		}
		return builder.toString();
	}

	private String getDEVURL() {
		final int clusterId = DefaultBuildRules.getInstance().getClusterNumber();
		return "https://dev-server.bidding.example";
	}

	public static RESTServerPrefs getInstance() {
		if (mInstance != null) {
			return mInstance;
		} else {
			mInstance = new RESTServerPrefs();
			return mInstance;
		}
	}

	/**
	 * Clusters 3 to 6 each map to their own production host; any other number gets the default
	 * host.
	 */
	private String getProductionURL() {
		final int clusterId = DefaultBuildRules.getInstance().getClusterNumber();
		switch (clusterId) {
		case 3:
			return "https://stacks-production-cluster.bidding.example";
		case 4:
			return "https://production4-server.bidding.example";
		case 5:
			return "https://production5-server.bidding.example";
		case 6:
			return "https://production6-server.bidding.example";

		default:
			return "https://production2-server.bidding.example";
		}
	}

	/**
	 * Only clusters 4 and 6 have their own training hosts; every other number gets the default.
	 */
	private String getTrainingURL() {
		final int clusterId = DefaultBuildRules.getInstance().getClusterNumber();
		switch (clusterId) {
		case 4:
			return "https://training4-server.bidding.example";
		case 6:
			return "https://training6-server.bidding.example";
		default:
			return "https://training-server.bidding.example";
		}
	}

	/**
	 * Same mapping as production: clusters 3 to 6 are distinct, anything else uses the default
	 * host.
	 */
	private String getUATURL() {
		final int clusterId = DefaultBuildRules.getInstance().getClusterNumber();
		switch (clusterId) {
		case 3:
			return "https://uat3-server.bidding.example";
		case 4:
			return "https://uat4-server.bidding.example";
		case 5:
			return "https://uat5-server.bidding.example";
		case 6:
			return "https://uat6-server.bidding.example";
		default:
			return "https://uat2-server.bidding.example";
		}
	}

	/**
	 * A non-null URL from DefaultBuildRules always takes precedence; the cluster-based URL is used
	 * only when that is null.
	 */
	public String getServerURL() {
		String urlFromBuildRules = DefaultBuildRules.getInstance().getServerUrl();
		if (urlFromBuildRules == null) {
			return mServerURL;
		}
		return urlFromBuildRules;
	}

	public String getUserAgentString() {
		return mUserAgentHeader;
	}

	public void init(Context appContext) {
		String customerID = null;
		// customerID is always null here, so the header never carries the trailing customer part.
		mUserAgentHeader = generateUserAgent(appContext, customerID);
		initServerURL(appContext);
	}

	private void constructServerURL() {
	}

	public void initServerURL(Context appContext) {
	}
}
