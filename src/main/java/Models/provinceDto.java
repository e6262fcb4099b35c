package Models;

/**
 * One province, as stored in Provinces and as read from the locations API's JSON ({id, name}).
 */
public class provinceDto {

    public int id;
    public String name;

    public provinceDto() {
    }

    public provinceDto(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
