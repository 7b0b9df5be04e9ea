/*
 * Holds a user profile as exchanged with the server and passed between Android components. toJson
 * and fromJson map JSON to the public fields through Gson, with @SerializedName renaming the
 * snake_case keys. writeToParcel and the Parcel constructor copy the same fields in one fixed
 * order, so a User can be flattened into a Parcel and rebuilt. setLikedAndFroged fills two of the
 * trailing flags from a LikesAndFrogs result, and the getters turn raw fields into display values.
 */
package com.ixnonex.frogoapp.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixnonex.frogoapp.utils.DateUtils;
import com.ixnonex.frogoapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class User implements Parcelable {
    @Expose public long id;
    @Expose public String email;
    @Expose public String name;
    @Expose public String surname;
    @Expose public String nickname;
    @Expose public int gender;
    @Expose public String birthday;
    @Expose public String photo;
    @Expose public String thumbnail;
    @Expose public String lang;

    /**
     * Start as empty objects, but JSON or a parcel can replace them with null, which is why
     * getAgeAndLocation checks both.
     */
    @Expose public Country country = new Country();
    @Expose public City city = new City();

    @Expose
    @SerializedName("social_id")
    public String socialId;

    @Expose public int status;

    @Expose
    @SerializedName("reset_code")
    public int resetCode;

    @Expose
    @SerializedName("premium_to")
    public String premiumTo;

    @Expose
    @SerializedName("subscribed_to")
    public String subscribedTo;

    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("updated_at")
    public String updatedAt;

    @Expose
    @SerializedName("deleted_at")
    public String deletedAt;

    /**
     * A fraction that getMatch scales into a percentage.
     */
    @Expose public float match;

    @Expose
    @SerializedName("matches")
    public List<Category> categories;

    @Expose public int preferred_gender;
    @Expose public int preferred_age_from;
    @Expose public int preferred_age_to;
    @Expose public Country preferred_country;
    @Expose public City preferred_city;

    public boolean isLiked;
    public boolean isFroged;
    public boolean isChatEnabled;

    public static String toJson(User user) {
        return new Gson().toJson(user);
    }

    /**
     * Gson calls the no-argument constructor, so keys absent from the JSON keep their
     * field-initializer values.
     */
    public static User fromJson(String userString) {
        return new Gson().fromJson(userString, User.class);
    }

    /**
     * A null argument, or a list whose has-check fails, leaves the matching flag at its previous
     * value rather than clearing it.
     */
    public void setLikedAndFroged(LikesAndFrogs likesAndFrogs) {
        if (likesAndFrogs != null) {
            if (likesAndFrogs.hasLikes()) {
                // id is boxed to Long for indexOf, so only elements equal as Long match.
                int likeIndex = likesAndFrogs.likes.indexOf(id);
                isLiked = likeIndex != -1;
            }
            if (likesAndFrogs.hasFrogs()) {
                int frogIndex = likesAndFrogs.frogs.indexOf(id);
                isFroged = frogIndex != -1;
            }
        }
    }

    /**
     * Joins age, city and country in that order, skipping missing parts; age 27 with named city
     * and country gives "27, " then their toString text, and nothing available gives an empty
     * string.
     */
    public String getAgeAndLocation() {
        List<Object> items = new ArrayList<>();
        if (birthday != null) {
            int age = DateUtils.birthdayToAge(birthday);
            // An age of zero or below is omitted rather than shown.
            if (age > 0) items.add(age);
        }
        if (city != null && city.name != null) items.add(city);
        if (country != null && country.name != null) items.add(country);
        return TextUtils.join(", ", items);
    }

    public List<String> getCategories() {
        return Utils.getStringList(categories);
    }

    public List<String> getCategories(int maxSize) {
        return Utils.getStringList(categories, maxSize);
    }

    /**
     * Premium rests only on premiumTo, compared with the current time by DateUtils.
     */
    public boolean isPremium() {
        return DateUtils.isAfterCurrentTime(premiumTo);
    }

    /**
     * Truncates toward zero: match 0.876 gives 87.6, returned as 87.
     */
    public int getMatch() {
        return (int) (match * 100);
    }

    public User() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.email);
        dest.writeString(this.name);
        dest.writeString(this.surname);
        dest.writeString(this.nickname);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.photo);
        dest.writeString(this.thumbnail);
        dest.writeString(this.lang);
        dest.writeParcelable(this.country, flags);
        dest.writeParcelable(this.city, flags);
        dest.writeString(this.socialId);
        dest.writeInt(this.status);
        dest.writeInt(this.resetCode);
        dest.writeString(this.premiumTo);
        dest.writeString(this.subscribedTo);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.deletedAt);
        dest.writeFloat(this.match);
        dest.writeTypedList(this.categories);
        dest.writeInt(this.preferred_gender);
        dest.writeInt(this.preferred_age_from);
        dest.writeInt(this.preferred_age_to);
        dest.writeParcelable(this.preferred_country, flags);
        dest.writeParcelable(this.preferred_city, flags);
        // One byte per boolean; reading treats any nonzero byte as true.
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFroged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isChatEnabled ? (byte) 1 : (byte) 0);
    }

    protected User(Parcel in) {
        this.id = in.readLong();
        this.email = in.readString();
        this.name = in.readString();
        this.surname = in.readString();
        this.nickname = in.readString();
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.photo = in.readString();
        this.thumbnail = in.readString();
        this.lang = in.readString();
        this.country = in.readParcelable(Country.class.getClassLoader());
        this.city = in.readParcelable(City.class.getClassLoader());
        this.socialId = in.readString();
        this.status = in.readInt();
        this.resetCode = in.readInt();
        this.premiumTo = in.readString();
        this.subscribedTo = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.deletedAt = in.readString();
        this.match = in.readFloat();
        this.categories = in.createTypedArrayList(Category.CREATOR);
        this.preferred_gender = in.readInt();
        this.preferred_age_from = in.readInt();
        this.preferred_age_to = in.readInt();
        this.preferred_country = in.readParcelable(Country.class.getClassLoader());
        this.preferred_city = in.readParcelable(City.class.getClassLoader());
        this.isLiked = in.readByte() != 0;
        this.isFroged = in.readByte() != 0;
        this.isChatEnabled = in.readByte() != 0;
    }

    /**
     * Required by Parcelable to rebuild Users and User arrays from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
