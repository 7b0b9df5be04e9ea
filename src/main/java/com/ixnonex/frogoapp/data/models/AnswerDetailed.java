/*
 * Holds one answer's data, read through Gson's @Expose fields, and moves it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the eight fields in
 * the same order, and CREATOR is what Android calls to rebuild instances and arrays.
 */
package com.ixnonex.frogoapp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class AnswerDetailed implements Parcelable {

    @Expose
    public int id;
    @Expose
    public int answer;
    @Expose
    public int question_id;
    @Expose
    public int question_category_id;
    @Expose
    public int weight;
    @Expose
    public String match_percent;
    @Expose
    public float score;
    @Expose
    public int mood;

    public static final Creator<AnswerDetailed> CREATOR = new Creator<AnswerDetailed>() {
        @Override
        public AnswerDetailed createFromParcel(Parcel in) {
            return new AnswerDetailed(in);
        }

        @Override
        public AnswerDetailed[] newArray(int size) {
            return new AnswerDetailed[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.answer);
        dest.writeInt(this.question_id);
        dest.writeInt(this.question_category_id);
        dest.writeInt(this.weight);
        dest.writeString(this.match_percent);
        dest.writeFloat(this.score);
        dest.writeInt(this.mood);
    }

    /**
     * Leaves every field at its default: 0, 0f or null.
     */
    public AnswerDetailed() {}

    protected AnswerDetailed(Parcel in) {
        this.id = in.readInt();
        this.answer = in.readInt();
        this.question_id = in.readInt();
        this.question_category_id = in.readInt();
        this.weight = in.readInt();
        this.match_percent = in.readString();
        this.score = in.readFloat();
        this.mood = in.readInt();
    }
}
