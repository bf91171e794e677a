package com.brarilin.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 增值服务
 */
public class ValueBean implements Parcelable {
    private String Title;
    private String Details;
    private String Imgs;
    private String Url;

    protected ValueBean(Parcel in) {
        Title = in.readString();
        Details = in.readString();
        Imgs = in.readString();
        Url = in.readString();
    }

    public static final Creator<ValueBean> CREATOR = new Creator<ValueBean>() {
        @Override
        public ValueBean createFromParcel(Parcel in) {
            return new ValueBean(in);
        }

        @Override
        public ValueBean[] newArray(int size) {
            return new ValueBean[size];
        }
    };

    public String getTitle() {
        return Title;
    }

    public String getDetails() {
        return Details;
    }

    public String getImgs() {
        return Imgs;
    }

    public String getUrl() {
        return Url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Details);
        dest.writeString(Imgs);
        dest.writeString(Url);
    }
}
