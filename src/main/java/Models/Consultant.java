/*
 * Plain holder for a consultant's numeric ID, a user ID and a nickname, with a getter and setter
 * for each; ConsultantIDCustomAdapter shows the nickname and the ID.
 */
package Models;

public class Consultant {


    int ID, UserID;
    String NickName;

    public Consultant(int ID, int UserID, String NickName) {
        this.ID = ID;
        this.UserID = UserID;
        this.NickName = NickName;
    }


    public int getID() {
        return ID;
    }

    public void setID(int id) {
        this.ID = id;
    }


    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        this.UserID = userID;
    }


    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

}
