/*
 * Describes a document type: its UUID, status and name, two optional flags, the id of its
 * structure together with that structure's fields, the access type for its documents, and the
 * groups it belongs to. All members are wrappers or references, so any of them can be null on a
 * partly filled object. The uuid is the key that the /documentType routes and the group assign and
 * unassign calls use.
 */
package nc.core.document.util.domain.documentType;

import java.util.List;
import java.util.UUID;

import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupDetails;
import nc.core.document.util.domain.structure.StructureFieldDetails;
import nc.core.document.util.enums.DocAccessTypeEnum;
import nc.core.util.enums.ResourceStatusEnum;

public class DocumentTypeDetails {

    /**
     * The key in GET and DELETE /documentType/{documentTypeUuid}, and the first argument of the
     * group assign and unassign calls.
     */
    private UUID uuid;
    private ResourceStatusEnum resourceStatusEnum;
    private String name;
    /**
     * Boolean wrapper: null is a separate state from false, so callers must check for null before
     * they unbox it.
     */
    private Boolean versionable;
    private Boolean singleton;
    /**
     * Links the type to a structure by its Integer id; fieldList holds that structure's fields as
     * StructureFieldDetails, so both must name the same structure.
     */
    private Integer structureId;
    private List<StructureFieldDetails> fieldList;
    /**
     * Per the enum's rule, CLASSIFICATOR documents need only the VIEW right and DOCUMENT ones need
     * EDIT.
     */
    private DocAccessTypeEnum docAccessTypeEnum;
    /**
     * Each group holds a DocumentTypeList of DocumentTypeDetails, and those entries have group
     * lists of their own, so the two types nest inside each other to any depth.
     */
    private List<DocumentTypeGroupDetails> documentTypeGroupDetailsList;

    public DocumentTypeDetails() {
    }

    public DocumentTypeDetails(UUID uuid, ResourceStatusEnum resourceStatusEnum, String name, Boolean versionable, Boolean singleton, Integer structureId, List<StructureFieldDetails> fieldList, DocAccessTypeEnum docAccessTypeEnum, List<DocumentTypeGroupDetails> documentTypeGroupDetailsList) {
        this.uuid = uuid;
        this.resourceStatusEnum = resourceStatusEnum;
        this.name = name;
        this.versionable = versionable;
        this.singleton = singleton;
        this.structureId = structureId;
        this.fieldList = fieldList;
        this.docAccessTypeEnum = docAccessTypeEnum;
        this.documentTypeGroupDetailsList = documentTypeGroupDetailsList;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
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

    public Boolean getVersionable() {
        return versionable;
    }

    public void setVersionable(Boolean versionable) {
        this.versionable = versionable;
    }

    public Boolean getSingleton() {
        return singleton;
    }

    public void setSingleton(Boolean singleton) {
        this.singleton = singleton;
    }

    public Integer getStructureId() {
        return structureId;
    }

    public void setStructureId(Integer structureId) {
        this.structureId = structureId;
    }

    public List<StructureFieldDetails> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<StructureFieldDetails> fieldList) {
        this.fieldList = fieldList;
    }

    public DocAccessTypeEnum getDocAccessTypeEnum() {
        return docAccessTypeEnum;
    }

    public void setDocAccessTypeEnum(DocAccessTypeEnum docAccessTypeEnum) {
        this.docAccessTypeEnum = docAccessTypeEnum;
    }

    public List<DocumentTypeGroupDetails> getDocumentTypeGroupDetailsList() {
        return documentTypeGroupDetailsList;
    }

    public void setDocumentTypeGroupDetailsList(List<DocumentTypeGroupDetails> documentTypeGroupDetailsList) {
        this.documentTypeGroupDetailsList = documentTypeGroupDetailsList;
    }
}
