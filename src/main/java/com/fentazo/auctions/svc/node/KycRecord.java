/*
 * Holds a document type and an image file for a KYC upload, with Gson annotations on both fields,
 * and turns them into OkHttp multipart pieces: one file part and a map with one text field. It can
 * also cross an Android Parcel, writing the file with writeValue and the type as a string.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class KycRecord implements Parcelable {

	@Expose
	@SerializedName("type")
	private String type;

	@Expose
	@SerializedName("documents")
	private File documents;

	public File getDocuments() {
		return documents;
	}

	public String getType() {
		return type;
	}

	public void setDocuments(File documents) {
		this.documents = documents;
	}

	public void setType(String type) {
		this.type = type;
	}

	public MultipartBody.Part getMultipartBodyPart() {

		// Takes the text from the last dot, lowercases it and strips the dot, so id.PNG gives
		// ".PNG", then ".png", then "png"; documents must be set and its name must contain a dot,
		// because lastIndexOf returns -1 otherwise and substring(-1) throws.
		String ft = getDocuments().getName().substring(getDocuments().getName().lastIndexOf(".")).toLowerCase().replace(".", "");

		// The media type is built from that extension, for example image/png, and the body streams
		// the file itself.
		RequestBody requestFile = RequestBody.create(MediaType.parse("image/" + ft), getDocuments());

		// The part is named "documents" and carries the file name, for example filename="Scan.JPG".
		return MultipartBody.Part.createFormData("documents", getDocuments().getName(), requestFile);
	}

	public Map<String, RequestBody> getRequestBody() {
		HashMap<String, RequestBody> requestBody = new HashMap<>();
		// The type part is the constant "kyc", sent as text/plain.
		requestBody.put("type", RequestBody.create(MediaType.parse("text/plain"), "kyc"));
		return requestBody;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.documents);
		dest.writeString(this.type);
	}

	public KycRecord() {
	}

	public KycRecord(Parcel in) {
		// readValue returns the object that writeValue stored, cast back to File; documents comes
		// before type in both methods.
		this.documents = (File) in.readValue(File.class.getClassLoader());
		this.type = in.readString();
	}

	public static final Parcelable.Creator<KycRecord> CREATOR = new Parcelable.Creator<KycRecord>() {
		@Override
		public KycRecord createFromParcel(Parcel source) {
			return new KycRecord(source);
		}

		@Override
		public KycRecord[] newArray(int size) {
			return new KycRecord[size];
		}
	};
}
