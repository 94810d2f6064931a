package com.lanririx.verpeliculasonlinetips.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable so a movie's actors travel with it between screens. The image is null when the
 * entry gives only actors_names.
 */
public class Actor implements Parcelable {
    public String name;
    public String image;

    public Actor(String name, String image) {
        this.name = name;
        this.image = image;
    }

    /**
     * The read order must match writeToParcel: name, image.
     */
    protected Actor(Parcel in) {
        name = in.readString();
        image = in.readString();
    }

    public static final Creator<Actor> CREATOR = new Creator<Actor>() {
        @Override
        public Actor createFromParcel(Parcel in) {
            return new Actor(in);
        }

        @Override
        public Actor[] newArray(int size) {
            return new Actor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(image);
    }
}
