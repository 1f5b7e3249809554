/*
 * Gson-mapped configuration entry whose JSON keys come from the SerializedName annotations. Fields
 * absent from the JSON keep their string defaults, and the numeric counts are held as text.
 */
package app.invoice;

import com.google.gson.annotations.SerializedName;

public class ConfigItem {
    @SerializedName("title")
    public String title = "";
    @SerializedName("unit")
    public String unit = "次";
    @SerializedName("id")
    public String id = "";
    @SerializedName("point")
    public String point = "0";
    @SerializedName("person_use_times")
    public String personUseTimes = "0";
    @SerializedName("used_times")
    public String usedTimes = "0";
    @SerializedName("status")
    public String status = "0";
    @SerializedName("app_path")
    public String appPathValue = "";
    @SerializedName("commit")
    public String commit = "";
    @SerializedName("img_dark")
    public String imgDark = "";
    @SerializedName("img_light")
    public String imgLight = "";
    @SerializedName("command")
    public String command="";

    /**
     * Only this getter turns a null value into an empty string; the others return their fields as
     * stored.
     */
    public String getAppPath() {
        return appPathValue == null ? "" : appPathValue;
    }

    public String getCommit() {
        return commit;
    }

    public String getImgDark() {
        return imgDark;
    }

    public String getImgLight() {
        return imgLight;
    }

    public String getPersonUseTimes() {
        return personUseTimes;
    }

    public String getPoint() {
        return point;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public String getUsedTimes() {
        return usedTimes;
    }

    /**
     * Parses both counts as decimal integers and throws NumberFormatException for text that is not
     * one. With the defaults "0" and "0" the limit counts as reached, since 0 >= 0.
     */
    public boolean isUsageLimitReached() {
        return
                Integer.parseInt(usedTimes) >= Integer.parseInt(personUseTimes);
    }
}
