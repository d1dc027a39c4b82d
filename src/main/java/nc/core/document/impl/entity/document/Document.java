/*
 * JPA entity for a document, stored with joined inheritance on Resource, which supplies the uuid,
 * owner, status and permissions. It needs a type and a level and may point to a parent. It owns
 * its versions and child documents through cascading one-to-many links and has a many-to-many tag
 * list. The public constructor turns null lists into empty ones and sets the back-reference on
 * each version and child, because those sides hold the foreign keys and would otherwise be saved
 * unlinked.
 */
package nc.core.document.impl.entity.document;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import nc.core.baseDb.entity.Permission;
import nc.core.baseDb.entity.Resource;
import nc.core.document.impl.entity.structure.Level;
import nc.core.util.enums.ResourceStatusEnum;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Документ системы.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
public class Document extends Resource implements Serializable {

    /**
     * Название документа.
     */
    private String name;

    /**
     * Версии документа.
     */
    private List<DocumentVersion> versionList;

    /**
     * Тип документа.
     */
    private DocumentType type;

    /**
     * Иерархический уровень документа.
     */
    private Level level;

    /**
     * Родительский документ для данного документа.
     */
    private Document parentDocument;

    /**
     * Тэги документа.
     */
    private List<Tag> tagList;

    /**
     * Дочерние документы данного документа.
     */
    private List<Document> childDocumentList;

    /**
     * Protected no-argument constructor for JPA, which fills the fields after creating the
     * instance.
     */
    protected Document() {
    }

    public Document(UUID uuid,
                    UUID ownerUuid,
                    ResourceStatusEnum resourceStatusEnum,
                    List<Permission> permissionList,
                    String name,
                    DocumentType type,
                    Level level,
                    Document parentDocument,
                    List<DocumentVersion> versionList,
                    List<Tag> tagList,
                    List<Document> childDocumentList) {
        super(uuid, ownerUuid, resourceStatusEnum, permissionList);
        this.name = name;
        this.type = type;
        this.level = level;
        this.parentDocument = parentDocument;
        setVersionList(versionList);
        setTagList(tagList);
        // Example: children [a, b] become a new list [a, b] whose members both have this as
        // parentDocument; a null argument yields an empty list.
        setChildDocumentList(childDocumentList);
        // Чтобы у поддокументов была ссылка на текущий документ как на родительский
        this.childDocumentList = ObjectUtils.defaultIfNull(this.childDocumentList, new ArrayList<Document>()).stream().peek(cd -> cd.setParentDocument(this)).collect(Collectors.toList());
    }

    @ManyToOne(optional = false)
    @JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_document_documentType"))
    public DocumentType getType() {
        return type;
    }

    public void setType(DocumentType type) {
        this.type = type;
    }

    /**
     * Persisting, merging or removing a document cascades to its versions. mappedBy makes
     * DocumentVersion's document property the owning side, so it must point here.
     */
    @OneToMany(mappedBy = "document", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    public List<DocumentVersion> getVersionList() {
        return versionList;
    }

    /**
     * Stores a new list, not the caller's: null becomes empty, and each version is pointed at this
     * document first.
     */
    protected void setVersionList(List<DocumentVersion> versionList) {
        this.versionList = ObjectUtils.defaultIfNull(versionList, new ArrayList<DocumentVersion>()).stream().peek(dv -> dv.setDocument(this)).collect(Collectors.toList());
    }

    @Column(nullable = false)
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @ManyToOne(optional = false)
    @JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_document_level"))
    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /**
     * Nullable, so a top-level document has no parent.
     */
    @ManyToOne
    @JoinColumn(foreignKey = @ForeignKey(name = "fk_document_parent"))
    public Document getParentDocument() {
        return parentDocument;
    }

    public void setParentDocument(Document parentDocument) {
        this.parentDocument = parentDocument;
    }

    @ManyToMany(fetch = FetchType.LAZY)
    public List<Tag> getTagList() {
        return tagList;
    }

    protected void setTagList(List<Tag> tagList) {
        this.tagList = ObjectUtils.defaultIfNull(tagList, new ArrayList<Tag>());
    }

    /**
     * The same cascade on each child carries down the tree: removing a document removes its
     * children and their children.
     */
    @OneToMany(mappedBy = "parentDocument", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    public List<Document> getChildDocumentList() {
        return childDocumentList;
    }

    /**
     * Unlike the constructor, this stores the list as given: null stays null and the children's
     * parentDocument is not updated, so callers must set it on each child.
     */
    public void setChildDocumentList(List<Document> childDocumentList) {
        this.childDocumentList = childDocumentList;
    }
}
