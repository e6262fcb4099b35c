/*
 * Plain holder for four string values (a consultation id, a device id, a password and a date), set
 * through the constructor and read or replaced through paired getters and setters;
 * AnswerCustomAdapter also reads ConsultationID straight from the package-private field.
 */
package Models;

public class Answer {

    String ConsultationID, DeviceID, Password, Date;

    public Answer(String ConsultationID, String DeviceID, String Password, String Date) {
        this.ConsultationID = ConsultationID;
        this.DeviceID = DeviceID;
        this.Password = Password;
        this.Date = Date;
    }

    public String getConsultationID() {
        return ConsultationID;
    }

    public void setConsultationID(String consultationID) {
        this.ConsultationID = consultationID;
    }


    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        this.DeviceID = deviceID;
    }


    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        this.Password = password;
    }


    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        this.Date = date;
    }
}
