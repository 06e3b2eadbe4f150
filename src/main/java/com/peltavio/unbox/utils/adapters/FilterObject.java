package com.peltavio.unbox.utils.adapters;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Describes one filter choice: id, title, image URL and selected flag. It can be passed between
 * components as a Parcelable. It also provides a sort that orders a list by title without regard
 * to case or surrounding whitespace.
 */
public class FilterObject implements Parcelable{

    private String mObjectId;
    private String mTitle;
    private String mImageURL;
    private boolean mIsSelected;
    public String getImageURL() {
        return mImageURL;
    }

    public void setImageURL(String imageURL) {
        mImageURL = imageURL;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mObjectId);
        parcel.writeString(mTitle);
        parcel.writeString(mImageURL);
        // Parcel has no boolean writer here, so the flag is written as a byte, 1 or 0. The private
        // constructor reads any non-zero byte as true.
        parcel.writeByte((byte)(mIsSelected?1:0));
    }


    public FilterObject(){}

    /**
     * Fields must be read in the order writeToParcel writes them: id, title, image URL, then the
     * flag byte.
     */
    private FilterObject(Parcel in){
        mObjectId = in.readString();
        mTitle = in.readString();
        mImageURL = in.readString();
        mIsSelected = in.readByte()!=0;
    }

    public static final Creator<FilterObject> CREATOR = new Creator<FilterObject>() {
        @Override
        public FilterObject createFromParcel(Parcel parcel) {
            return new FilterObject(parcel);
        }

        @Override
        public FilterObject[] newArray(int i) {
            return new FilterObject[i];
        }
    };

    /**
     * Sorts in place by trimmed, upper-cased title. For example, " beta" and "Alpha" compare as
     * BETA and ALPHA, so Alpha comes first.
     */
    public static void sortFilterObjects(List<FilterObject> filterObjects){
        Collections.sort(filterObjects, new Comparator<FilterObject>() {
            @Override
            public int compare(FilterObject f1, FilterObject f2) {
                return f1.getTitle().trim().toUpperCase().compareTo(f2.getTitle().trim().toUpperCase());
            }
        });
    }
}
