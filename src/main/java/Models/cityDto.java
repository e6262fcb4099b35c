package Models;

/**
 * One city, as stored in Cities. The locations API's JSON gives only the name; provinceId is set
 * from the state id of the request that fetched it.
 */
public class cityDto {

    public int provinceId;
    public String name;

    public cityDto() {
    }

    public cityDto(int provinceId, String name) {
        this.provinceId = provinceId;
        this.name = name;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getName() {
        return name;
    }
}
