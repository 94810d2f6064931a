/*
 * Holds one company's name, logo, image and movie list, and can be passed between Android
 * components as a Parcelable. writeToParcel writes the three strings and then the movies. The
 * private Parcel constructor, reached through CREATOR, reads them back in the same order, so any
 * added field must go in the same place in both.
 */
package com.lanririx.verpeliculasonlinetips.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Company implements Parcelable {
    public String companyName;
    public String logo;
    public String image;
    public List<Movie> movies;

    public Company(String companyName, String logo, String image, List<Movie> movies) {
        this.companyName = companyName;
        this.logo = logo;
        this.image = image;
        this.movies = movies;
    }

    private Company(Parcel in) {
        companyName = in.readString();
        logo = in.readString();
        image = in.readString();
        // Each Movie is rebuilt through Movie.CREATOR; a null list written by writeTypedList comes
        // back as null.
        movies = in.createTypedArrayList(Movie.CREATOR);
    }

    @Override
    public String toString() {
        // The movies are left out of this text; only a fixed marker is printed in their place.
        return "Company{" +
                "companyName='" + companyName + '\'' +
                ", logo='" + logo + '\'' +
                ", image='" + image + '\'' +
                ", movies= .... >> " +
                '}';
    }

    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(companyName);
        dest.writeString(logo);
        dest.writeString(image);
        dest.writeTypedList(movies);
    }
}
