/*
 * Parcelable question model whose four @Expose fields travel through a Parcel via writeToParcel
 * and the protected constructor.
 */
package com.ixnonex.frogoapp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * A question to answer; name holds its text.
 */
public class Question implements Parcelable {

    @Expose
    public int id;
    @Expose
    public String name;
    @Expose
    public int category_id;
    @Expose
    public int weight;

    public Question() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, category_id, weight must match the constructor's read order;
        // swapping two int fields would silently exchange their values.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.category_id);
        dest.writeInt(this.weight);
    }

    protected Question(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.category_id = in.readInt();
        this.weight = in.readInt();
    }

    /**
     * Parcel uses CREATOR to rebuild a Question or an array of them.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel source) {
            return new Question(source);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
}
