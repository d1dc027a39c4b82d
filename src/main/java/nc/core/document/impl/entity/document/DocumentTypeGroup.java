/*
 * JPA entity for a named group of document types, with a database-generated id and a many-to-many
 * child list stored in the documentTypeGroup_documentType join table. Three named queries find
 * groups by name prefix and list or count a group's types by name pattern.
 */
package nc.core.document.impl.entity.document;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.apache.commons.lang3.ObjectUtils;

@Entity
@Table
@NamedQueries({
        // Case-insensitive prefix match: a :name of "ab" finds "Abc" and "abx", and % or _ in the
        // argument still act as wildcards.
        @NamedQuery(name = "documentTypeGroupByName",
                query = "select dtg from DocumentTypeGroup as dtg " +
                        "where lower(dtg.name) like concat(lower(:name), '%') "
        ),
        @NamedQuery(name = "getGroupDocumentTypes",
                query = "select c from DocumentTypeGroup as dtg " +
                        "left join dtg.childs as c " +
                        "where dtg.id = :id " +
                        "and lower(c.name) LIKE lower(:name)"
        ),
        @NamedQuery(name = "countGroupDocumentTypes",
                query = "select count(c) from DocumentTypeGroup as dtg " +
                        "left join dtg.childs as c " +
                        "where dtg.id = :id " +
                        "and lower(c.name) LIKE lower(:name)"
        )
})
public class DocumentTypeGroup implements Serializable {
    private Integer id;
    private String name;
    private List<DocumentType> childs;


    protected DocumentTypeGroup() {
    }

    public DocumentTypeGroup(Integer id, String name, List<DocumentType> childs) {
        this.id = id;
        this.name = name;
        this.childs = ObjectUtils.defaultIfNull(childs, new ArrayList<DocumentType>());
    }

    // IDENTITY lets the database assign the id on insert.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Column(nullable = false, unique = true)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "documentTypeGroup_documentType",
            joinColumns = @JoinColumn(name = "documentTypeGroup_id"),
            inverseJoinColumns = @JoinColumn(name = "documentType_id")
    )
    public List<DocumentType> getChilds() {
        return childs;
    }

    public void setChilds(List<DocumentType> childs) {
        this.childs = childs;
    }
}
