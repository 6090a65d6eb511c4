package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AddressEntry extends ItemEntry implements Parcelable {
    public static final String TYPE_BILLING = "billing";
    public static final String TYPE_SHIPPING = "shipping";
    public static final String TYPE_HOME = "home";
    private String address_name;
    private String street_address;
    /**
     * Starts as an empty list, which the Parcel constructor relies on because readStringList fills
     * the list it is given rather than creating one.
     */
    private List<String> extended_address = new ArrayList<>();
    private String locality;
    private String region;
    private String postal_code;
    private String country_code;
    private String country;
    private String created_at;
    private String updated_at;
    /**
     * There is no setter here; within this class, only the Parcel constructor assigns it.
     */
    private boolean active;
    private String created;
    private String last_updated;
    private String type;

    public AddressEntry() {
        super();
    }

    public String getAddressName()
    {
        return address_name;
    }

    public void setAddressName(String addressName)
    {
        this.address_name = addressName;
    }

    public String getAddressLine1()
    {
        return street_address;
    }

    public void setAddressLine1(String addressLine1)
    {
        this.street_address = addressLine1;
    }

    public String getAddressLine2()
    {
        if( extended_address.size() == 0 ) {
            return null;
        }

        return extended_address.get(0);
    }

    public void setAddressLine2(String line)
    {
        // Replaces any previous lines with a one-element list. A null argument is stored as a
        // one-element list holding null, so the getter returns null while equals still treats it
        // as different from an empty list.
        extended_address = new ArrayList<>();
        extended_address.add( line );
    }

    public String getLocality()
    {
        return locality;
    }

    public void setLocality(String locality)
    {
        this.locality = locality;
    }

    public String getState()
    {
        return region;
    }

    public void setState(String region)
    {
        this.region = region;
    }

    public String getPostalCode()
    {
        return postal_code;
    }

    public void setPostalCode(String postalCode)
    {
        this.postal_code = postalCode;
    }

    public String getCountryCode()
    {
        return country_code;
    }

    public void setCountryCode(String countryCode)
    {
        this.country_code = countryCode;
    }

    public String getCountry(){
        // Never returns null: a missing country reads as an empty string, while the field itself
        // stays null.
        return country == null ? "" : country;
    }
    public boolean isActive(){return active;}
    public void setType(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return this.type;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must come first, matching super(in) in the Parcel constructor.
        super.writeToParcel( dest, flags );
        dest.writeString( address_name );
        dest.writeString( street_address );
        dest.writeStringList( extended_address );
        dest.writeString( locality );
        dest.writeString( region );
        dest.writeString( postal_code );
        dest.writeString( country_code );
        dest.writeString( country );
        dest.writeString( created );
        dest.writeString( last_updated );
        dest.writeString(type);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) ( active ? 1 : 0 ));
    }

    public AddressEntry(Parcel in) {
        super(in);
        address_name = in.readString();
        street_address = in.readString();
        // The list already exists here because field initializers run right after super(in) and
        // before the rest of this constructor.
        in.readStringList( extended_address );
        locality = in.readString();
        region = in.readString();
        postal_code = in.readString();
        country_code = in.readString();
        country = in.readString();
        created = in.readString();
        last_updated = in.readString();
        type = in.readString();
        // Any nonzero byte reads back as true.
        active = in.readByte() != 0 ;
    }

    public static final Creator<AddressEntry> CREATOR = new Creator<AddressEntry>() {
        public AddressEntry createFromParcel(Parcel source) {
            return new AddressEntry(source);
        }

        public AddressEntry[] newArray(int size) {
            return new AddressEntry[size];
        }
    };

    /**
     * Equality check for the node version of the address.
     *
     * A missing country is filled in from the country code before the countries are compared.
     *
     * @param o - The address to compare to
     * @return True if the object passed in is the same
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AddressEntry that = (AddressEntry) o;

        // A null street makes this object unequal to every other instance, even one whose street
        // is also null; only the identity check above can match it.
        if (street_address == null || !street_address.equals( that.street_address ))
            return false;
        if (extended_address != null ? !extended_address.equals( that.extended_address ) : that.extended_address != null)
            return false;
        // For name, locality, postal code, region and type, a null on either object matches any
        // value on the other object.
        if (address_name != null && that.address_name != null && !address_name.equals( that.address_name ))
            return false;
        if (locality != null && that.locality != null && !locality.equals( that.locality )) return false;
        // The derived name is used only for this comparison and is not stored. For example, code
        // "US" under an English default locale becomes "United States".
        String thisCountry = country;
        String thatCountry = that.country;
        // A missing code is treated as an empty code, whose display name is an empty string.
        if (thisCountry == null || TextUtils.isEmpty( thisCountry )) {
            thisCountry = new Locale( "", this.getCountryCode() != null ? this.getCountryCode() : "" ).getDisplayCountry();
        }
        if (thatCountry == null || TextUtils.isEmpty( thatCountry )) {
            thatCountry = new Locale( "", that.getCountryCode() != null ? that.getCountryCode() : "" )
                    .getDisplayCountry();

        }

        // Unlike the name and locality, the country is compared strictly, because after derivation
        // both sides hold a string. A blank country with an unknown code therefore differs from a
        // named country.
        if ( thisCountry != null && !thisCountry.equals( thatCountry )) {
            return false;
        }
        if (postal_code != null && that.postal_code != null && !postal_code.equals( that.postal_code ))
            return false;
        if (region != null && that.region != null && !region.equals( that.region )) return false;
        return type == null || that.type == null || type.equals( that.type );

    }

    @Override
    public int hashCode() {
        // Only the fields that equals compares strictly, so equal addresses share a hash code.
        int result = street_address != null ? street_address.hashCode() : 0;
        result = 31 * result + (extended_address != null ? extended_address.hashCode() : 0);
        return result;
    }
}
