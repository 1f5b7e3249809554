/*
 * Holds a title with an item count and an index. getShortTitle keeps five characters and adds
 * "..." to longer titles.
 */
package carrier;

public class TitleSummary {
    public String title = "";
    public int itemCount = 0;
    public int itemIndex = 0;

    public String getShortTitle(){
        if(title.length()>5){
            return title.substring(0,5)+"...";
        }
        return title;
    }
}
