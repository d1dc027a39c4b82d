/*
 * JPA entity for a document type, stored with joined inheritance on Resource. It carries a unique
 * name, versionable and singleton flags, a required Structure, an optional access type and the
 * groups it belongs to. Group membership is owned by DocumentTypeGroup, so this side only mirrors
 * it. The constructor defaults a null group list to empty.
 */
package nc.core.document.impl.entity.document;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;

import nc.core.baseDb.entity.Permission;
import nc.core.baseDb.entity.Resource;
import nc.core.document.impl.entity.structure.Structure;
import nc.core.document.util.enums.DocAccessTypeEnum;
import nc.core.util.enums.ResourceStatusEnum;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Тип документа.
 */

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
public class DocumentType extends Resource implements Serializable {

    /**
     * Имя типа документа.
     */
    private String name;

    /**
     * Признак версионности документа данного типа.
     */
    private Boolean versionable;

    /**
     * Признак синглтона.
     */
    private Boolean singleton;

    /**
     * Вид структуры документа.
     */
    private Structure structure;

    /**
     * Тип доступа к документу данного вида.
     */
    private DocAccessTypeEnum accessType;

    /**
     * Список групп типов документов, в которые входит данный тип документа.
     */
    private List<DocumentTypeGroup> documentTypeGroupList;

    protected DocumentType() {
    }


    public DocumentType(UUID uuid,
                        String name,
                        ResourceStatusEnum resourceStatusEnum,
                        List<Permission> permissionList,
                        Boolean versionable,
                        Boolean singleton,
                        Structure structure,
                        DocAccessTypeEnum accessType,
                        List<DocumentTypeGroup> documentTypeGroupList) {
        // The owner is always null for a document type; only the uuid, status and permissions come
        // from the caller.
        super(uuid, null, resourceStatusEnum, permissionList);
        this.name = name;
        this.versionable = versionable;
        this.singleton = singleton;
        this.structure = structure;
        this.accessType = accessType;
        this.documentTypeGroupList = ObjectUtils.defaultIfNull(documentTypeGroupList, new ArrayList<DocumentTypeGroup>());
    }

    /**
     * Non-null and unique across document types, so the database constraint rejects a second type
     * with the same name.
     */
    @Column(nullable = false, unique = true)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Required and fetched lazily, so loading a type does not load its structure until it is
     * accessed.
     */
    @ManyToOne(optional = false, fetch = FetchType.LAZY)
    @JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_documentType_structure"))
    public Structure getStructure() {
        return structure;
    }

    public void setStructure(Structure structure) {
        this.structure = structure;
    }

    @Column(nullable = false)
    public Boolean getVersionable() {
        return versionable;
    }

    public void setVersionable(Boolean versionable) {
        this.versionable = versionable;
    }

    @Column(nullable = false)
    public Boolean getSingleton() {
        return singleton;
    }

    public void setSingleton(Boolean singleton) {
        this.singleton = singleton;
    }

    @Column
    public DocAccessTypeEnum getAccessType() {
        return accessType;
    }

    public void setAccessType(DocAccessTypeEnum accessType) {
        this.accessType = accessType;
    }

    /**
     * Inverse side of DocumentTypeGroup.childs: adding a group here alone writes nothing to the
     * join table, so the type must be added to the group's childs list.
     */
    @ManyToMany(mappedBy = "childs")
    public List<DocumentTypeGroup> getDocumentTypeGroupList() {
        return documentTypeGroupList;
    }

    /**
     * No null default here, unlike the constructor.
     */
    public void setDocumentTypeGroupList(List<DocumentTypeGroup> documentTypeGroupList) {
        this.documentTypeGroupList = documentTypeGroupList;
    }
}
