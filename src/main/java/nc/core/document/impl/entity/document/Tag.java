/*
 * JPA entity for a tag, holding a database-generated id and a name; the annotations sit on the
 * getters, so the provider uses property access.
 */
package nc.core.document.impl.entity.document;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Тэг, которым помечаются документы.
 */
@Entity
public class Tag implements Serializable {

    private Integer id;
    private String name;

    /**
     * The JPA provider needs this constructor to create instances when it loads rows.
     */
    protected Tag() {
    }

    public Tag(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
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
