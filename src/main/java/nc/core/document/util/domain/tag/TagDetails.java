/*
 * A tag with an Integer id and a name; the id is the tagId in the /tag routes.
 */
package nc.core.document.util.domain.tag;

public class TagDetails {

    private Integer id;
    private String name;

    public TagDetails() {
    }

    public TagDetails(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
