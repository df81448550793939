/*
 * Carries one device orientation reading and an optional position, and can be passed between
 * processes as a Parcelable. The orientation is three int angles and the position is three double
 * coordinates, a provider string and a nullable Location. writeToParcel and the Parcel constructor
 * must handle the fields in the same order. CREATOR is the static field Android looks up to
 * rebuild an object from a parcel.
 */
package com.solvenex.risk.core.stat.bean;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

public class CompassInfo implements Parcelable {

    private int azimuth; //方位角
    private int pitch; //俯仰角
    private int roll; //横滚角
    /**
     * Coordinates default to NaN rather than 0, so an object never given a position can be told
     * apart from one at 0,0. Test them with Double.isNaN, since NaN never equals itself.
     */
    private double longitude = Double.NaN; //经度
    private double latitude = Double.NaN; //纬度
    private double altitude = Double.NaN; //高度
    private String provider = ""; //来源
    @Nullable
    private Location location;

    public CompassInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other misaligns every later read.
     */
    public CompassInfo(Parcel in) {
        azimuth = in.readInt();
        pitch = in.readInt();
        roll = in.readInt();
        longitude = in.readDouble();
        latitude = in.readDouble();
        altitude = in.readDouble();
        provider = in.readString();
        // Location is itself Parcelable, and its class loader is passed so the nested object can
        // be recreated. A null written by writeParcelable comes back as null, which matches the
        // @Nullable field.
        location = in.readParcelable(Location.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(azimuth);
        dest.writeInt(pitch);
        dest.writeInt(roll);
        dest.writeDouble(longitude);
        dest.writeDouble(latitude);
        dest.writeDouble(altitude);
        // If provider was set to null, writeString writes a null marker and the reading
        // constructor restores null, not the empty default.
        dest.writeString(provider);
        dest.writeParcelable(location, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    public double getAltitude() {
        return altitude;
    }


    public int getAzimuth() {
        return azimuth;
    }

    public double getLatitude() {
        return latitude;
    }

    @Nullable
    public Location getLocation() {
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPitch() {
        return pitch;
    }

    public String getProvider() {
        return provider;
    }

    public int getRoll() {
        return roll;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setAzimuth(int azimuth) {
        this.azimuth = azimuth;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocation(@Nullable Location location) {
        this.location = location;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setRoll(int roll) {
        this.roll = roll;
    }


    /**
     * Builds the text only from the three angles and three coordinates; provider and location are
     * left out, and coordinates that were never set print as NaN.
     */
    @Override
    public String toString() {
        return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + azimuth +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + pitch +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + roll +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + longitude +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + latitude +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + altitude;
    }

    public static final Creator<CompassInfo> CREATOR = new Creator<CompassInfo>() {
        @Override
        public CompassInfo createFromParcel(Parcel in) {
            return new CompassInfo(in);
        }

        @Override
        public CompassInfo[] newArray(int size) {
            // Only allocates the array; its slots stay null until Android fills them with
            // createFromParcel results.
            return new CompassInfo[size];
        }
    };
}
