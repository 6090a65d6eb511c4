/*
 * Holds the minimum and maximum spendable amounts and a pre-authorization amount, filled from JSON
 * through Gson's serialized names, plus a local skip-authorization flag, and carries all four
 * across Android Parcels so the object can travel in Intents and Bundles.
 */
package com.fentazo.auctions.svc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SpendingRange implements Parcelable {
  @Expose
  @SerializedName ("min_spendable")
  private int minSpendable;

  @Expose
  @SerializedName ("max_spendable")
  private int maxSpendable;

  @Expose
  @SerializedName ("pre_auth")
  private int preAuth;

  private boolean skipAuthorization;

  public SpendingRange () {
  }

  /**
   * Maximum amount that can be spent.
   */
  public int getMaxSpendable () {
    return maxSpendable;
  }

  /**
   * Minimum amount that can be spent.
   */
  public int getMinSpendable () {
    return minSpendable;
  }

  /**
   * The amount that can be authorized in advance.
   */
  public int getPreAuth () {
    return preAuth;
  }

  public boolean isSkipAuthorization () {
    return skipAuthorization;
  }

  public void setSkipAuthorization (boolean skipAuthorization) {
    this.skipAuthorization = skipAuthorization;
  }

  @Override
  public int describeContents () {
    return 0;
  }

  /**
   * The field order here must match the Parcel constructor exactly; the boolean goes out as one
   * byte, 1 for true and 0 for false, and any nonzero byte reads back as true.
   */
  @Override
  public void writeToParcel (Parcel dest, int flags) {
    dest.writeInt (this.minSpendable);
    dest.writeInt (this.maxSpendable);
    dest.writeInt (this.preAuth);
    dest.writeByte (this.skipAuthorization ? (byte) 1 : (byte) 0);
  }

  public SpendingRange (Parcel in) {
    this.minSpendable = in.readInt ();
    this.maxSpendable = in.readInt ();
    this.preAuth = in.readInt ();
    this.skipAuthorization = in.readByte () != 0;
  }

  /**
   * Android uses this static creator to rebuild single instances and arrays when unparceling.
   */
  public static final Parcelable.Creator<SpendingRange> CREATOR = new Parcelable.Creator<SpendingRange> () {
    @Override
    public SpendingRange createFromParcel (Parcel source) {
      return new SpendingRange (source);
    }

    @Override
    public SpendingRange[] newArray (int size) {
      return new SpendingRange[size];
    }
  };
}
