/*
 * Sets how a link-type structure field points to documents. It holds an id, the linked document
 * type and the field shown from it, and a second type and display field under the linkType names.
 * All four references may be null independently, and each pair is set and read on its own.
 */
package nc.core.document.util.domain.structure;

import nc.core.document.util.domain.documentType.DocumentTypeDetails;

public class StructureFieldLinkDetails {

    private Integer id;
    /**
     * A full DocumentTypeDetails, whose fieldList can contain the very field that owns this
     * object, so the graph can loop back on itself.
     */
    private DocumentTypeDetails link;
    private StructureFieldDetails linkDisplayField;
    /**
     * A second, independent type and display field; nothing here ties them to link and
     * linkDisplayField.
     */
    private DocumentTypeDetails linkType;
    private StructureFieldDetails linkTypeDisplayField;

    public StructureFieldLinkDetails() {
    }

    public StructureFieldLinkDetails(Integer id, DocumentTypeDetails link, StructureFieldDetails linkDisplayField, DocumentTypeDetails linkType, StructureFieldDetails linkTypeDisplayField) {
        this.id = id;
        this.link = link;
        this.linkDisplayField = linkDisplayField;
        this.linkType = linkType;
        this.linkTypeDisplayField = linkTypeDisplayField;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public DocumentTypeDetails getLink() {
        return link;
    }

    public void setLink(DocumentTypeDetails link) {
        this.link = link;
    }

    public StructureFieldDetails getLinkDisplayField() {
        return linkDisplayField;
    }

    public void setLinkDisplayField(StructureFieldDetails linkDisplayField) {
        this.linkDisplayField = linkDisplayField;
    }

    public DocumentTypeDetails getLinkType() {
        return linkType;
    }

    public void setLinkType(DocumentTypeDetails linkType) {
        this.linkType = linkType;
    }

    public StructureFieldDetails getLinkTypeDisplayField() {
        return linkTypeDisplayField;
    }

    public void setLinkTypeDisplayField(StructureFieldDetails linkTypeDisplayField) {
        this.linkTypeDisplayField = linkTypeDisplayField;
    }
}
