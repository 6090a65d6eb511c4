/*
 * Extends a lot summary with the full detail of one lot: catalogue text fields, categories, still
 * and 360-degree image arrays, videos and a spin link. Several getters return fields declared in
 * the parent, and two of them reshape their data. getImages may trim the image array to its first
 * entry according to a build rule, and get360ImagesRecords turns an empty array into null.
 * writeToParcel appends this class's fields after the parent's, and the Parcel constructor reads
 * them in that same order, so both must change together.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fentazo.auctions.util.DefaultBuildRules;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AuctionLotDetailEntry extends AuctionLotSummaryEntry
{
    public ArrayList<CategorySummaryEntry> categories;
    /**
     * Gson maps the JSON key "360_images" here, since a Java field name cannot start with a digit.
     */
    @SerializedName("360_images")
    public Lot360ImagesRecord images_360[];
    public LotImageRecord images[];
    public String printer;
    public String medium;
    public String signature;
    public String provenance;
    public String exhibited;
    public String literature;
    public String lot_location;
    public String tasting_notes;
    public String changelog;
    public String nda;
    private String spincar_url;

    @Override
    public String getWatchUrl() 
    {
        return watch_url;
    }
    @Override
    public String getCondition()
    {
    	return condition;
    }
    

    public LotImageRecord[] getImages()
    {
        // When the build rule asks for a single image and at least one exists, a new one-element
        // array holding the first image is returned and the stored array is left untouched.
        // Otherwise the stored array comes back as is, which may be null or empty.
        if(DefaultBuildRules.getInstance().isSingleImageInLotReview() && images != null && images.length > 0)
        {
            return new LotImageRecord[]{images[0]};  //get the first image
        }

        return images;
    }

    public Lot360ImagesRecord[] get360ImagesRecords()
    {
        // An empty array is reported as null, so callers need only a null check to know there are
        // no 360 images.
        if(images_360 != null && images_360.length != 0)
            return images_360;
        else
            return null;
    }

    public String getDetails()
    {

        StringBuilder description = new StringBuilder();

        // Returns the inherited description, or an empty string when it is null or empty, so the
        // result is never null.
        if (!TextUtils.isEmpty(this.description))
        {
            description.append(this.description);
        }

        return description.toString();
    }

    @Override
    public String getDesignation()
    {
        return this.designation;
    }

    public String getPrinter()
    {
        return this.printer;
    }

    /*
     * @return Returns the medium.
     */
    public String getMedium()
    {
        return this.medium;
    }

    /*
     * @return Returns the signature.
     */
    public String getSignature()
    {
        return this.signature;
    }

    /*
     * @return Returns the provenance.
     */
    public String getProvenance()
    {
        return this.provenance;
    }

    /*
     * @return Returns the exhibited.
     */
    public String getExhibited()
    {
        return this.exhibited;
    }

    /*
     * @return Returns the literature.
     */
    public String getLiterature()
    {
        return this.literature;
    }

    public String getLotLocation()
    {
        return this.lot_location;
    }

    public String getTastingNotes()
    {
        return this.tasting_notes;
    }

    public String getChangelog()
    {
        return this.changelog;
    }

    public ArrayList<CategorySummaryEntry> getCategories()
    {
        return categories;
    }

    @Override
    public int describeContents()
    {
        // Returns 0 directly instead of delegating to the parent.
        return 0;
    }

    public String getNda() 
    {
        return nda;
    }

    @Override
    public List<YoutubeVideoEntry> getYoutubeVideos()
    {
        return youtube_videos;
    }

    public String getSpincarURL(){
        return spincar_url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // writeTypedArray writes a length (-1 for a null array) and then each record, so
        // createTypedArray in the constructor rebuilds a null array as null.
        dest.writeTypedArray(images, flags);
        dest.writeTypedArray(images_360, flags);
        dest.writeString(printer);
        dest.writeString(medium);
        dest.writeString(signature);
        dest.writeString(provenance);
        dest.writeString(exhibited);
        dest.writeString(literature);
        dest.writeString(lot_location);
        dest.writeString(tasting_notes);
        dest.writeString(changelog);
        // Categories and videos are written as typed lists, and the constructor reads each one in
        // the same position with the CREATOR of its element type.
        dest.writeTypedList(categories);
        dest.writeString(nda);
        dest.writeTypedList(youtube_videos);
        dest.writeString(spincar_url);
    }

    public AuctionLotDetailEntry()
    {
        super();
    }

    public AuctionLotDetailEntry(Parcel in)
    {
        super(in);
        // Each read must match the write order in writeToParcel exactly; a field added to only one
        // side shifts every later value.
        this.images = in.createTypedArray(LotImageRecord.CREATOR);
        this.images_360 = in.createTypedArray(Lot360ImagesRecord.CREATOR);
        this.printer = in.readString();
        this.medium = in.readString();
        this.signature = in.readString();
        this.provenance = in.readString();
        this.exhibited = in.readString();
        this.literature = in.readString();
        this.lot_location = in.readString();
        this.tasting_notes = in.readString();
        this.changelog = in.readString();
        this.categories = in.createTypedArrayList(CategorySummaryEntry.CREATOR);
        this.nda = in.readString();
        this.youtube_videos = in.createTypedArrayList(YoutubeVideoEntry.CREATOR);
        this.spincar_url = in.readString();
    }

    public static final Parcelable.Creator<AuctionLotDetailEntry> CREATOR = new Parcelable.Creator<AuctionLotDetailEntry>()
    {
        public AuctionLotDetailEntry createFromParcel(Parcel source) 
        {
            return new AuctionLotDetailEntry(source);
        }

        public AuctionLotDetailEntry[] newArray(int size) 
        {
            return new AuctionLotDetailEntry[size];
        }
    };
}
