/*
 * Carries one document, at one version, between layers. DocumentComposer reads and rewrites it
 * before a save. A null uuid marks a new document, and ownerUuid is filled in when it is absent.
 * The fields versionId, version and newVersion together decide whether the save updates the latest
 * version or writes a new one. The class only stores values; it copies nothing and checks nothing.
 */
package nc.core.document.util.domain.document;

import java.sql.Timestamp;
import java.util.List;
import java.util.UUID;

import nc.core.document.util.domain.document.field.DocumentFieldDetails;
import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.level.LevelDetails;
import nc.core.document.util.domain.tag.TagDetails;
import nc.core.systemutil.enums.AccessRightEnum;
import nc.core.util.enums.ResourceStatusEnum;

public class DocumentDetails {

    /**
     * Null for a document that has not been stored yet; DocumentComposer treats that as a new
     * document and gives it version 1.
     */
    private UUID uuid;
    /**
     * When this is null before a save, DocumentComposer sets it to the caller's user id for a new
     * document, or to the stored owner for an existing one.
     */
    private UUID ownerUuid;
    private Timestamp createdDate;
    private Timestamp lastModifiedDate;
    private ResourceStatusEnum resourceStatusEnum;
    private String name;
    private DocumentTypeDetails type;
    private LevelDetails level;
    private UUID parentDocumentUuid;
    /**
     * Id of the stored version row that the save writes to; DocumentComposer sets it to null when
     * a new version is to be created, and to the latest version's id otherwise.
     */
    private Integer versionId;
    /**
     * Number of that version: for a stored document whose latest version is 2, a granted
     * newVersion request turns it into 3, while a plain save leaves it at 2.
     */
    private Integer version;
    /**
     * Only a request: DocumentComposer grants it just for a stored document whose type is
     * versionable, and ignores it for new documents, which always start at version 1.
     */
    private boolean newVersion;
    private Timestamp versionCreateDate;
    /**
     * Top-level field values, each holding its own children; DocumentComposer removes empty fields
     * before validation, and clears every field id down the tree when a new version is made.
     */
    private List<DocumentFieldDetails> fieldList;
    private List<TagDetails> tagList;
    private DocumentList versionList;
    private AccessRightEnum accessRightEnum;

    /**
     * Leaves every reference null and newVersion false.
     */
    public DocumentDetails() {
    }

    /**
     * Stores each argument as given, lists and nested objects included, so the caller and this
     * object share them.
     */
    public DocumentDetails(UUID uuid, UUID ownerUuid, Timestamp createdDate, Timestamp lastModifiedDate, ResourceStatusEnum resourceStatusEnum, String name, DocumentTypeDetails type, LevelDetails level, UUID parentDocumentUuid, Integer versionId, Integer version, boolean newVersion, Timestamp versionCreateDate, List<DocumentFieldDetails> fieldList, List<TagDetails> tagList, DocumentList versionList, AccessRightEnum accessRightEnum) {
        this.uuid = uuid;
        this.ownerUuid = ownerUuid;
        this.createdDate = createdDate;
        this.lastModifiedDate = lastModifiedDate;
        this.resourceStatusEnum = resourceStatusEnum;
        this.name = name;
        this.type = type;
        this.level = level;
        this.parentDocumentUuid = parentDocumentUuid;
        this.versionId = versionId;
        this.version = version;
        this.newVersion = newVersion;
        this.versionCreateDate = versionCreateDate;
        this.fieldList = fieldList;
        this.tagList = tagList;
        this.versionList = versionList;
        this.accessRightEnum = accessRightEnum;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    public void setOwnerUuid(UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    public Timestamp getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Timestamp createdDate) {
        this.createdDate = createdDate;
    }

    public Timestamp getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Timestamp lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public ResourceStatusEnum getResourceStatusEnum() {
        return resourceStatusEnum;
    }

    public void setResourceStatusEnum(ResourceStatusEnum resourceStatusEnum) {
        this.resourceStatusEnum = resourceStatusEnum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DocumentTypeDetails getType() {
        return type;
    }

    public void setType(DocumentTypeDetails type) {
        this.type = type;
    }

    public LevelDetails getLevel() {
        return level;
    }

    public void setLevel(LevelDetails level) {
        this.level = level;
    }

    public UUID getParentDocumentUuid() {
        return parentDocumentUuid;
    }

    public void setParentDocumentUuid(UUID parentDocumentUuid) {
        this.parentDocumentUuid = parentDocumentUuid;
    }

    public Integer getVersionId() {
        return versionId;
    }

    public void setVersionId(Integer versionId) {
        this.versionId = versionId;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public boolean isNewVersion() {
        return newVersion;
    }

    public void setNewVersion(boolean newVersion) {
        this.newVersion = newVersion;
    }

    public Timestamp getVersionCreateDate() {
        return versionCreateDate;
    }

    public void setVersionCreateDate(Timestamp versionCreateDate) {
        this.versionCreateDate = versionCreateDate;
    }

    public List<DocumentFieldDetails> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<DocumentFieldDetails> fieldList) {
        this.fieldList = fieldList;
    }

    public List<TagDetails> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagDetails> tagList) {
        this.tagList = tagList;
    }

    public DocumentList getVersionList() {
        return versionList;
    }

    public void setVersionList(DocumentList versionList) {
        this.versionList = versionList;
    }

    public AccessRightEnum getAccessRightEnum() {
        return accessRightEnum;
    }

    public void setAccessRightEnum(AccessRightEnum accessRightEnum) {
        this.accessRightEnum = accessRightEnum;
    }
}
