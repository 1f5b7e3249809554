/*
 * Plain holder of four public string fields, each starting as an empty string.
 */
package app.invoice;

public class MemberInfo {
    public String name = "";
    public String url = "";
    public String type = "";
    public String description = "";
}
