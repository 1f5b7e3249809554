package app.invoice;

/**
 * Every field is a String, including counts, and defaults to a non-null value so getters never
 * return null.
 */
public class ConfigItem {
    @json.JsonKey("title")
    public String title = "";
    @json.JsonKey("unit")
    public String unit = "次";
    @json.JsonKey("id")
    public String id = "";
    @json.JsonKey("point")
    public String point = "0";
    @json.JsonKey("person_use_times")
    public String personUseTimes = "0";
    @json.JsonKey("used_times")
    public String usedTimes = "0";
    @json.JsonKey("status")
    public String status = "0";
    @json.JsonKey("app_path")
    public String appPathValue = "";
    @json.JsonKey("commit")
    public String commit = "";
    @json.JsonKey("img_dark")
    public String imgDark = "";
    @json.JsonKey("img_light")
    public String imgLight = "";
    @json.JsonKey("command")
    public String command="";

    /**
     * Only this getter maps null to an empty string. The others return the field as is.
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
     * Both values must parse as ints, otherwise NumberFormatException is thrown. The defaults "0"
     * and "0" give true. Used "2" against "3" gives false.
     */
    public boolean isUsageLimitReached() {
        return
                Integer.parseInt(usedTimes) >= Integer.parseInt(personUseTimes);
    }
}
