/*
 * JPA entity for one version of a document, which owns its field rows. The constructor wires every
 * field, nested to any depth, to this version and to its parent field, so a whole tree can be
 * built in memory and saved through the cascade on fieldList. Loading the version back gives only
 * its top-level fields, and children are reached through each field. Mapping annotations sit on
 * the getters, so the provider reads and writes state through getters and setters.
 */
package nc.core.document.impl.entity.document;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import nc.core.document.impl.entity.document.field.DocumentField;

import org.apache.commons.lang3.ObjectUtils;
import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.Where;

/**
 * Версия документа: его название и поля на момент версии.
 */
@Entity
public class DocumentVersion implements Serializable {

    private Integer id;
    private Integer version;
    private Timestamp createDate;
    private Timestamp modifyDate;
    private String name;
    private Document document;

    /**
     * Поля верхнего уровня; дочерние поля хранятся под родительским полем.
     */
    private List<DocumentField> fieldList;

    /**
     * The JPA provider needs this no-argument constructor to create instances when it loads rows.
     */
    protected DocumentVersion() {
    }

    public DocumentVersion(Integer id,
                           Integer version,
                           Timestamp createDate,
                           Timestamp modifyDate,
                           String name,
                           Document document,
                           List<DocumentField> fieldList) {
        this.id = id;
        this.version = version;
        this.createDate = createDate;
        this.modifyDate = modifyDate;
        this.name = name;
        this.document = document;
        // A null list becomes an empty one, so the wiring below always has a list to walk.
        this.fieldList = ObjectUtils.defaultIfNull(fieldList, new ArrayList<DocumentField>());
        this.fieldList.forEach(this::setDocumentVersion);
    }

    // Поле и все его дочерние поля относятся к этой версии
    private void setDocumentVersion(DocumentField field) {
        field.setDocumentVersion(this);
        // Each field's own child list is walked without a null check, so it must be non-null.
        for (DocumentField childField : field.getFieldList()) {
            childField.setParentField(field);
            setDocumentVersion(childField);
        }
    }

    /**
     * The database assigns the id on insert, so it stays null for a version that has not been
     * saved yet.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Column(nullable = false)
    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Hibernate sets this when the row is first inserted, and updatable = false keeps later
     * updates from changing it; modifyDate has no such annotation and changes only through its
     * setter.
     */
    @CreationTimestamp
    @Column(updatable = false)
    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getModifyDate() {
        return modifyDate;
    }

    public void setModifyDate(Timestamp modifyDate) {
        this.modifyDate = modifyDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ManyToOne(optional = false, fetch = FetchType.LAZY)
    @JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_documentVersion_document"))
    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    /**
     * With cascade ALL and orphan removal, saving or deleting the version does the same to its
     * fields, and a field dropped from this list is deleted; the Where filter is why only rows
     * with no parent field load here.
     */
    @OneToMany(mappedBy = "documentVersion", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    @Where(clause = "parent_field_id is null")
    public List<DocumentField> getFieldList() {
        return fieldList;
    }

    /**
     * Replaces the list as it is given, without the back-reference wiring that the constructor
     * does.
     */
    public void setFieldList(List<DocumentField> fieldList) {
        this.fieldList = fieldList;
    }
}
