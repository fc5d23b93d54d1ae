/*
 * Records a package name together with an integer type and a local check time, lets one record
 * take over another's values, and defines identity by name but ordering by check time. Because the
 * two rules look at different fields, two entries that compare as 0 need not be equal, and equal
 * entries may compare as non-zero.
 */
package com.telnovel.game.mvp.model;

import android.text.TextUtils;

public class PackageType implements Comparable {
    private String packageName;//包名
    /**
     * Starts at 1 rather than 0, so a record built without calling setPackageType still carries 1,
     * and copy passes that value on.
     */
    private int packageType = 1;

    private long checkTime;//本地校验时间

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public long getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    /**
     * Overwrites all three fields from data, which must not be null; the name reference is shared
     * with data rather than duplicated, which is harmless because strings are immutable.
     */
    public void copy(PackageType data) {
        setPackageName(data.getPackageName());
        setPackageType(data.getPackageType());
        setCheckTime(data.getCheckTime());
    }


    /**
     * An empty or null package name on either side makes the result false, so such an entry is not
     * even equal to itself. hashCode is taken from the package name, so hash-based collections
     * group equal names.
     */
    @Override
    public boolean equals(Object o) {
        if (!TextUtils.isEmpty(getPackageName())) {
            if (o instanceof PackageType) {
                PackageType type = (PackageType) o;
                if (!TextUtils.isEmpty(type.getPackageName())) {
                    return getPackageName().equals(type.getPackageName());
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return TextUtils.isEmpty(getPackageName()) ? 0 : getPackageName().hashCode();
    }

    @Override
    public String toString() {
        return "PackageType{" +
                "packageName='" + packageName + '\'' +
                ", packageType=" + packageType +
                ", checkTime=" + checkTime +
                '}';
    }

    /**
     * Sorts by check time ascending: 100 against 250 gives -1, 250 against 100 gives 1, and equal
     * times or a non-PackageType argument give 0; comparing the two longs instead of subtracting
     * them keeps the sign right even for values far apart.
     */
    @Override
    public int compareTo(Object o) {
        int value = 0;
        if (o instanceof PackageType) {
            PackageType other = (PackageType) o;
            if (this.getCheckTime() != other.getCheckTime()) {
                value = this.getCheckTime() > other.getCheckTime() ? 1 : -1;
            }
        }
        return value;
    }
}
