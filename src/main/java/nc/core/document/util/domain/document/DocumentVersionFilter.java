/*
 * Criteria for selecting document versions, with paging inherited from PageFilter. It only stores
 * values: every object field starts null and every boolean starts false. Which criteria apply when
 * a value is null is left to the code that reads the filter.
 */
package nc.core.document.util.domain.document;

import java.util.List;
import java.util.UUID;

import nc.core.systemutil.base.page.PageFilter;
import nc.core.util.enums.ResourceStatusEnum;

public class DocumentVersionFilter extends PageFilter {

    /**
     * The type can be given by id or by name; the filter holds both and does not check that they
     * agree.
     */
    private UUID docTypeId;
    private String documentTypeName;
    /**
     * Boxed, so an unset level is null rather than 0.
     */
    private Integer level;
    private String documentName;
    /**
     * Null and an empty list are different values here; the filter does not turn one into the
     * other.
     */
    private List<Integer> tagIdList;
    /**
     * A document uuid and a version id can both be set at once, and nothing here makes them
     * consistent.
     */
    private UUID documentUuid;
    private Integer documentVersionId;
    private ResourceStatusEnum resourceStatusEnum;
    private String orderFieldName;
    /**
     * Defaults to false, as loadFields does, when the no-argument constructor is used.
     */
    private boolean orderFieldInt;
    private boolean loadFields;

    public DocumentVersionFilter() {
    }

    public UUID getDocTypeId() {
        return docTypeId;
    }

    public void setDocTypeId(UUID docTypeId) {
        this.docTypeId = docTypeId;
    }

    public String getDocumentTypeName() {
        return documentTypeName;
    }

    public void setDocumentTypeName(String documentTypeName) {
        this.documentTypeName = documentTypeName;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public List<Integer> getTagIdList() {
        return tagIdList;
    }

    public void setTagIdList(List<Integer> tagIdList) {
        this.tagIdList = tagIdList;
    }

    public UUID getDocumentUuid() {
        return documentUuid;
    }

    public void setDocumentUuid(UUID documentUuid) {
        this.documentUuid = documentUuid;
    }

    public Integer getDocumentVersionId() {
        return documentVersionId;
    }

    public void setDocumentVersionId(Integer documentVersionId) {
        this.documentVersionId = documentVersionId;
    }

    public ResourceStatusEnum getResourceStatusEnum() {
        return resourceStatusEnum;
    }

    public void setResourceStatusEnum(ResourceStatusEnum resourceStatusEnum) {
        this.resourceStatusEnum = resourceStatusEnum;
    }

    public String getOrderFieldName() {
        return orderFieldName;
    }

    public void setOrderFieldName(String orderFieldName) {
        this.orderFieldName = orderFieldName;
    }

    public boolean isOrderFieldInt() {
        return orderFieldInt;
    }

    public void setOrderFieldInt(boolean orderFieldInt) {
        this.orderFieldInt = orderFieldInt;
    }

    public boolean isLoadFields() {
        return loadFields;
    }

    public void setLoadFields(boolean loadFields) {
        this.loadFields = loadFields;
    }
}
