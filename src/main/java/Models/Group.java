/*
 * Plain holder pairing an int GroupID with a Title string, with a getter and setter for each;
 * GroupIDCustomAdapter shows both in list rows.
 */
package Models;

public class Group {

    int GroupID;
    String Title;

    public Group(int GroupID, String Title) {
        this.GroupID = GroupID;
        this.Title = Title;
    }

    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int groupID) {
        this.GroupID = groupID;
    }


    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }

}
