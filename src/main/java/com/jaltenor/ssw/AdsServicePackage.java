/*
 * Holds one advertised app built from a JSON object. Each field first holds the JSON key it is
 * read by, and then holds the value read for that key. The constructor reads six string keys in
 * turn. A missing or unreadable key leaves id as "0" and every other field as an empty string, and
 * the getters and setters then work on the values.
 */
package com.jaltenor.ssw;

import java.io.Serializable;

import org.json.JSONObject;

public class AdsServicePackage implements Serializable {

    /**
     * Until the constructor runs, each of these six fields holds its own JSON key; after it, each
     * holds the value, so the key names are gone once an object exists.
     */
    private String PackageName = "Package_Name";
    private String AppName = "app_name";
    private String id = "id";
    private String AppDescription = "app_desc";
    private String app_rating = "app_rating";
    private String AppIcon = "app_icon";

    public AdsServicePackage(JSONObject objJson) {

        // Each key is read just before its own field is overwritten, and no field is used as a key
        // after it has been set, so these reads do not depend on one another.
        try {
            setId(objJson.getString(id));} catch (Exception e) {setId("0");}
        try {
            setPackageName(objJson.getString(PackageName));} catch (Exception e) {setPackageName("");}
        try {
            setAppName(objJson.getString(AppName));} catch (Exception e) {setAppName("");}
        try {
            setAppDescription(objJson.getString(AppDescription));} catch (Exception e) {setAppDescription("");}
        try {
            setAppIcon(objJson.getString(AppIcon));} catch (Exception e) {setAppIcon("");}
        try {
            setApp_rating(objJson.getString(app_rating));} catch (Exception e) {setApp_rating("");}

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApp_rating() {
        return app_rating;
    }

    public void setApp_rating(String app_rating) {
        this.app_rating = app_rating;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppDescription() {
        return AppDescription;
    }

    public void setAppDescription(String appDescription) {
        AppDescription = appDescription;
    }

    public String getAppIcon() {
        return AppIcon;
    }

    public void setAppIcon(String appIcon) {
        AppIcon = appIcon;
    }
}
