/*
 * Describes one movie as nine strings, including two image references and a youtube value, plus an
 * Actor array, and makes it Parcelable so it can travel inside a Company or on its own.
 * writeToParcel writes the nine strings and then the actors. The protected Parcel constructor
 * reads them back field by field in that same order. CREATOR is what Parcel and Company's reading
 * code call to rebuild it. Changing the order on one side without the other would shift every
 * later field.
 */
package com.lanririx.verpeliculasonlinetips.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Movie implements Parcelable {
    public String id;
    public String title;
    public String duration;
    public String year;
    public String genre;
    public String synopsis;
    public String bigImage;
    public String smallImage;
    public String youtube;
    /**
     * May be null: writeTypedArray then writes a length of -1, and createTypedArray reads that
     * back as null.
     */
    public Actor[] actors;

    public Movie(String id, String title, String duration, String year, String genre, String synopsis, String bigImage, String smallImage, String youtube,Actor[] actors) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.year = year;
        this.genre = genre;
        this.synopsis = synopsis;
        this.bigImage = bigImage;
        this.smallImage = smallImage;
        this.youtube = youtube;
        this.actors = actors;
    }

    /**
     * The actors array is not included in this text.
     */
    @Override
    public String toString() {
        return "Movie{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", duration='" + duration + '\'' +
                ", year='" + year + '\'' +
                ", genre='" + genre + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", bigImage='" + bigImage + '\'' +
                ", smallImage='" + smallImage + '\'' +
                ", youtube='" + youtube + '\'' +
                '}';
    }

    protected Movie(Parcel in) {
        id = in.readString();
        title = in.readString();
        duration = in.readString();
        year = in.readString();
        genre = in.readString();
        synopsis = in.readString();
        bigImage = in.readString();
        smallImage = in.readString();
        youtube = in.readString();
        actors = in.createTypedArray(Actor.CREATOR);
    }

    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(duration);
        dest.writeString(year);
        dest.writeString(genre);
        dest.writeString(synopsis);
        dest.writeString(bigImage);
        dest.writeString(smallImage);
        dest.writeString(youtube);
        // The flag is passed on to each Actor's writeToParcel. createTypedArray reads the same
        // layout whatever the flag.
        dest.writeTypedArray(actors,Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }
}
