/*
 * Holds a customer profile parsed from JSON by Gson and offers lookups over its addresses, saved
 * cards and auction registrations. It also moves between Android components as a Parcelable. Gson
 * fills the snake_case fields by name and the two annotated booleans by their JSON keys. Most
 * getters return a field directly, while a few helpers search the arrays. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, because parcel values carry no
 * names, and CREATOR routes unparceling to that constructor. The card list is the only collection
 * edited in place, through updateCreditCard and removeCreditCard.
 */
package com.fentazo.auctions.svc.node;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CustomerDetailRecord extends com.fentazo.auctions.svc.node.ItemEntry implements Parcelable {

    /**
     * Set when the instance is built, by either constructor. The parcel does not carry it, so a
     * copy rebuilt from a Parcel holds the time it was unparceled, not the time of the first
     * request.
     */
    public final Date _timestampOfRequest = new Date();
    private com.fentazo.auctions.svc.node.TenantEntry tenant;
    /**
     * approved, reviewed and registered go through the parcel as epoch milliseconds, with -1
     * standing for null.
     */
    private Date approved;
    private Date reviewed;
    private Date registered;


    /**
     * Static, so neither Gson nor the parcel code reads or writes it.
     */
    public static final transient String CACHE_TAG = CustomerDetailRecord.class.getSimpleName();

    /**
     * Holds an arbitrary JSON object. It is parcelled as its JSON text and reparsed with a new
     * Gson when read back.
     */
    private JsonObject custom_fields;
    private String title;
    private String name;
    private String given_name;
    private String family_name;
    private String facebook_uid;
    private String login_email;
    private String phone_number;
    private String fax_number;
    private String preferred_email;
    private String paddle;
    /**
     * A list rather than an array, so updateCreditCard and removeCreditCard can change it in
     * place. getCreditCard() treats the last element as the current card.
     */
    private List<com.fentazo.auctions.svc.node.CreditCardEntry> credit_cards;
    private com.fentazo.auctions.svc.node.AddressEntry[] addresses;
    /**
     * auction_registrations holds every registration and feeds getRegistrations and
     * isUserRegisteredToAuction. auction_registration is a separate single entry with its own
     * getter and is written last in the parcel.
     */
    private com.fentazo.auctions.svc.node.RegistrationEntry[] auction_registrations;
    private com.fentazo.auctions.svc.node.RegistrationEntry auction_registration;
    private com.fentazo.auctions.svc.node.EitherOrEntry either_or;

    /**
     * Id of the entry in addresses to use for shipping; see getShippingAddress.
     */
    private String shipping_address_id;
    private String company_name;
    private String username_alias;
    private String phone_number_country;
    private String phone_number_local_number;
    private String fax_number_country;
    private String fax_number_local_number;
    private String date_of_birth;
    private String nationality;
    private String preferred_timezone;


    /**
     * The JSON key differs from the field name, so the annotation maps it; kycUploaded below works
     * the same way.
     */
    @SerializedName("requires_auction_registration_document")
    private boolean requiresRegistrationDocument;

    @SerializedName("is_kyc_uploaded")
    private boolean kycUploaded;

    private String owner_alias;

    private boolean is_email_verified;

    private boolean auto_approve_auction_registrations;

    public CustomerDetailRecord() { }

    public com.fentazo.auctions.svc.node.AddressEntry[] getAddresses() {
        return addresses;
    }

    public com.fentazo.auctions.svc.node.RegistrationEntry  getAuctionRegistration() {
        return auction_registration;
    }

    /**
     * Autoboxes the primitive field, so the result is never null. It is false when the JSON omits
     * the key.
     */
    public Boolean getAutoApproveAuctionRegistrations() {
        return auto_approve_auction_registrations;
    }

    public com.fentazo.auctions.svc.node.AddressEntry getBillingAddress() {
        for (com.fentazo.auctions.svc.node.AddressEntry address : addresses) {
            if (address.getType().equals("billing")) {
                return address;
            }
        }
        return null;
    }

    public String getCompanyName() {
        return this.company_name;
    }

    /**
     * Returns the last card in the list, so a card appended by updateCreditCard becomes the
     * current one. Returns null when the list is null or empty.
     */
    public com.fentazo.auctions.svc.node.CreditCardEntry getCreditCard() {
        if (credit_cards == null || credit_cards.size() <= 0) {
            return null;
        } else {
            return credit_cards.get(credit_cards.size()-1);
        }
    }

    public List<com.fentazo.auctions.svc.node.CreditCardEntry> getCreditCards() {
        return credit_cards;
    }

    /**
     * Matches on getCardId, while removeCreditCard matches on getId. Returns the first match, or
     * null when nothing matches or there is no list.
     */
    public com.fentazo.auctions.svc.node.CreditCardEntry getCreditCard(String cardId){
        if(credit_cards != null) {
            for (com.fentazo.auctions.svc.node.CreditCardEntry card : credit_cards) {
            if (card.getCardId().equals(cardId))
                return card;
        }
        }
        return null;
    }

    public JsonObject getCustomFields() {
        return custom_fields;
    }

    public String getDateOfBirth() {
        return date_of_birth;
    }

    public com.fentazo.auctions.svc.node.EitherOrEntry getEitherOr() {
        return either_or;
    }

    /**
     * Returns the preferred address, not login_email.
     */
    public String getEmail() {
        return preferred_email;
    }

    public String getFacebookUID() {
        return facebook_uid;
    }

    public String getFamilyName() {
        return family_name;
    }

    public String getFaxNumber() {
        return fax_number;
    }

    public String getFaxNumberCountry() {
        return fax_number_country;
    }

    public String getFaxNumberLocalNumber() {
        return fax_number_local_number;
    }

    public String getGivenName() {
        return given_name;
    }

    /**
     * Returns the first address typed "home", or null when addresses is null or nothing matches.
     * Putting the constant first in equals tolerates a null type.
     */
    public com.fentazo.auctions.svc.node.AddressEntry getHomeAddress() {
        if (addresses != null) {
            for (com.fentazo.auctions.svc.node.AddressEntry address : addresses) {
                if ("home".equals(address.getType())) {
                    return address;
                }
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getOwnerAlias() {
        return owner_alias;
    }

    public String getPhoneNumber() {
        return phone_number;
    }

    public String getPhoneNumberCountry() {
        return phone_number_country;
    }

    public String getPhoneNumberLocalNumber() {
        return phone_number_local_number;
    }

    public String getPreferredTimezone() {
        return  preferred_timezone;
    }

    /**
     * Collects every registration for the given auction in array order and returns an empty array,
     * not null, when none match. Example: registrations for auctions A, B, A with auctionId A give
     * a two-element array.
     */
    public com.fentazo.auctions.svc.node.RegistrationEntry[] getRegistrations(String auctionId) {
        List<com.fentazo.auctions.svc.node.RegistrationEntry> personRegistrations = new ArrayList<com.fentazo.auctions.svc.node.RegistrationEntry>();
        for (com.fentazo.auctions.svc.node.RegistrationEntry registration : auction_registrations) {
            if (registration.getAuctionId().equals(auctionId)) {
                personRegistrations.add(registration);
            }
        }
        return personRegistrations.toArray(new com.fentazo.auctions.svc.node.RegistrationEntry[personRegistrations.size()]);
    }

    /**
     * self_url is inherited from ItemEntry.
     */
    public String getSelf_url() {
        return this.self_url;
    }

    /**
     * When shipping_address_id is set, returns the address whose id equals it, or null if none
     * does. A null or empty id switches to the second loop below.
     */
    public com.fentazo.auctions.svc.node.AddressEntry getShippingAddress() {
        if (this.addresses != null) {
            if (!TextUtils.isEmpty(this.shipping_address_id)) {
                for (com.fentazo.auctions.svc.node.AddressEntry address : this.addresses) {
                    if (this.shipping_address_id.equals(address.getId())) {
                        return address;
                    }
                }
            } else {
                for (com.fentazo.auctions.svc.node.AddressEntry address : this.addresses) {
                    if ("shipping".equals(address.getId())) {
                        return address;
                    }
                }
            }
        }
        return null;
    }

    public com.fentazo.auctions.svc.node.TenantEntry getTenant() {
        return tenant;
    }

    public String getTitle() {
        return title;
    }

    public String getUsernameAlias() {
        return username_alias;
    }

    public boolean isEmailVerified() {
        return is_email_verified;
    }

    public boolean isKycUploaded() {
        return kycUploaded;
    }

    /**
     * Returns true on the first registration whose auction id equals auctionId. This is the same
     * test as getRegistrations(String) without building an array.
     */
    public boolean isUserRegisteredToAuction(String auctionId) {
        for (com.fentazo.auctions.svc.node.RegistrationEntry registration : auction_registrations) {
            if (registration.getAuctionId().equals(auctionId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every card whose getId equals id. It removes through the iterator so the list can
     * shrink during the loop. A null list is left as it is.
     */
    public void removeCreditCard(String id) {
        if (credit_cards != null) {
            Iterator<com.fentazo.auctions.svc.node.CreditCardEntry> iter = credit_cards.iterator();
            while (iter.hasNext()) {
                if (iter.next().getId().equals(id)) {
                    iter.remove();
                }
            }
        }
    }

    public com.fentazo.auctions.svc.node.RegistrationEntry[] getRegistrations() {
        return auction_registrations;
    }

    public void setRegistrations(com.fentazo.auctions.svc.node.RegistrationEntry[] regs) {
        this.auction_registrations = regs;
    }

    /**
     * Matches by CreditCardEntry.equals. An equal card is replaced at the same index, which keeps
     * the order; otherwise the card is appended and becomes getCreditCard()'s result. Example:
     * list [A, B] with an updated A' equal to A gives [A', B]. A null list is created first.
     */
    public void updateCreditCard(com.fentazo.auctions.svc.node.CreditCardEntry pCreditCard) {
        if(credit_cards == null)
            credit_cards = new ArrayList<>();
        if(credit_cards.contains(pCreditCard)){
            int i = credit_cards.indexOf(pCreditCard);
            credit_cards.remove(i);
            credit_cards.add(i, pCreditCard);
        } else {
            credit_cards.add(pCreditCard);
        }
    }

    public boolean requiresAuctionRegistrationDocument() {
        return requiresRegistrationDocument;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor field by field. Each boolean goes out as
     * one byte, 1 or 0.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JsonElement elementCustomFields = custom_fields;
        // Custom fields travel as JSON text, and a null object is written as a null string.
        dest.writeString(elementCustomFields == null ? null : elementCustomFields.toString());
        dest.writeString(row_id);
        dest.writeString(self_url);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(given_name);
        dest.writeString(family_name);
        dest.writeString(facebook_uid);
        dest.writeString(login_email);
        dest.writeString(phone_number);
        dest.writeString(fax_number);
        dest.writeString(preferred_email);
        dest.writeString(paddle);
        // writeList stores each card with its class name, which is why the reader passes
        // CreditCardEntry's class loader.
        dest.writeList(credit_cards);

        dest.writeTypedArray(addresses, flags);
        dest.writeTypedArray(auction_registrations, flags);
        dest.writeParcelable(either_or, flags);

        dest.writeString(shipping_address_id);
        dest.writeString(company_name);
        dest.writeString(username_alias);
        dest.writeString(phone_number_country);
        dest.writeString(phone_number_local_number);
        dest.writeString(fax_number_country);
        dest.writeString(fax_number_local_number);
        dest.writeString(date_of_birth);
        dest.writeString(nationality);
        dest.writeString(preferred_timezone);
        dest.writeByte((byte)(requiresRegistrationDocument ? 1 : 0));
        dest.writeByte((byte)(kycUploaded ? 1 : 0));
        dest.writeString(owner_alias);
        dest.writeByte((byte)(is_email_verified ? 1: 0));

        if (approved != null) {
            dest.writeLong(approved.getTime());
        } else {
            // -1 marks a missing date. The reader treats any value not above 0 as missing, so a
            // date at or before the epoch also comes back null.
            dest.writeLong(-1);
        }

        if (reviewed != null) {
            dest.writeLong(reviewed.getTime());
        } else {
            dest.writeLong(-1);
        }

        if (registered != null) {
            dest.writeLong(registered.getTime());
        } else {
            dest.writeLong(-1);
        }
        dest.writeByte((byte) (auto_approve_auction_registrations ? 1 : 0));
        dest.writeParcelable(auction_registration, flags);

    }

    /**
     * Parcel and helpers such as createTypedArray use this to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<CustomerDetailRecord> CREATOR = new Creator<CustomerDetailRecord>() {
        @Override
        public CustomerDetailRecord createFromParcel(Parcel source) {
            return new CustomerDetailRecord(source);
        }

        @Override
        public CustomerDetailRecord[] newArray(int size) {
            return new CustomerDetailRecord[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A shift anywhere misreads every
     * field after it.
     */
    public CustomerDetailRecord(Parcel source) {
        // Gson returns null for a null string, which restores a null custom_fields.
        this.custom_fields = new Gson().fromJson(source.readString(), JsonObject.class);
        this.row_id = source.readString();
        this.self_url = source.readString();
        this.title = source.readString();
        this.name = source.readString();
        this.given_name = source.readString();
        this.family_name = source.readString();
        this.facebook_uid = source.readString();
        this.login_email = source.readString();
        this.phone_number = source.readString();
        this.fax_number = source.readString();
        this.preferred_email = source.readString();
        this.paddle = source.readString();
        // The list must exist before readList, which appends into it. A null list written by
        // writeToParcel therefore comes back empty rather than null.
        this.credit_cards= new ArrayList<CreditCardEntry>();
        source.readList(credit_cards, CreditCardEntry.class.getClassLoader());

        this.addresses = source.createTypedArray(com.fentazo.auctions.svc.node.AddressEntry.CREATOR);
        this.auction_registrations = source.createTypedArray(com.fentazo.auctions.svc.node.RegistrationEntry.CREATOR);
        this.either_or = source.readParcelable(com.fentazo.auctions.svc.node.EitherOrEntry.class.getClassLoader());

        this.shipping_address_id = source.readString();
        this.company_name = source.readString();
        this.username_alias = source.readString();
        this.phone_number_country = source.readString();
        this.phone_number_local_number = source.readString();
        this.fax_number_country = source.readString();
        this.fax_number_local_number = source.readString();
        this.date_of_birth = source.readString();
        this.nationality = source.readString();
        this.preferred_timezone = source.readString();
        this.requiresRegistrationDocument = source.readByte() == 1;
        this.kycUploaded = source.readByte() == 1;
        this.owner_alias = source.readString();
        this.is_email_verified = source.readByte() == 1;

        long appDated = source.readLong();
        // Only positive values become dates; -1 and 0 leave the field null.
        if (appDated > 0) {
            this.approved = new Date(appDated);
        }

        long reviewedDate = source.readLong();
        if (reviewedDate > 0) {
            this.reviewed = new Date(reviewedDate);
        }

        long registeredDated = source.readLong();
        if (registeredDated > 0) {
            this.registered = new Date(registeredDated);
        }
        // Any nonzero byte reads as true here, while the three flags above need exactly 1.
        // writeToParcel only writes 0 or 1, so both tests agree.
        this.auto_approve_auction_registrations = source.readByte() != 0;
        this.auction_registration = source.readParcelable(RegistrationEntry.class.getClassLoader());

    }
}
