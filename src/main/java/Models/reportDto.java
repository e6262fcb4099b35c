/*
 * Holds one report row as nine strings and two ints, with a getter for every field and setters for
 * the text fields other than Date and Time. Id, IsSend, Date and Time can be given only through
 * the eleven-argument constructor, so an instance built with the no-argument constructor and
 * setters keeps 0 for Id and IsSend and null for Date and Time.
 */
package Models;

/**
 * One row of Reports. IsSend is 0 until the report is uploaded, then 1.
 */
public class reportDto {

    /**
     * The fields are package-private, so code outside Models reaches them only through the getters
     * and setters below.
     */
    int Id, IsSend;
    String SafirMobile, SafirName, Mobile, Name, Province, City, Date, Time, Quran;

    public reportDto() {
    }

    /**
     * The parameter order differs from the field declarations: IsSend comes tenth, after Time, and
     * Quran last, so callers must pass the values in exactly this order.
     */
    public reportDto(int Id, String SafirMobile, String SafirName, String Mobile, String Name, String Province,
                     String City, String Date, String Time, int IsSend, String Quran) {
        this.Id = Id;
        this.SafirMobile = SafirMobile;
        this.SafirName = SafirName;
        this.Mobile = Mobile;
        this.Name = Name;
        this.Province = Province;
        this.City = City;
        this.Date = Date;
        this.Time = Time;
        this.IsSend = IsSend;
        this.Quran = Quran;
    }

    public int getId() {
        return Id;
    }

    public String getSafirMobile() {
        return SafirMobile;
    }

    public void setSafirMobile(String safirMobile) {
        this.SafirMobile = safirMobile;
    }

    public String getSafirName() {
        return SafirName;
    }

    public void setSafirName(String safirName) {
        this.SafirName = safirName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        this.Mobile = mobile;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        this.Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getDate() {
        return Date;
    }

    public String getTime() {
        return Time;
    }

    public int getIsSend() {
        return IsSend;
    }

    public String getQuran() {
        return Quran;
    }

    public void setQuran(String quran) {
        this.Quran = quran;
    }
}
