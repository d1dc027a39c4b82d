/*
 * A named document type group with an Integer id and a page of its document types. The id is the
 * groupId in the /documentTypeGroup routes.
 */
package nc.core.document.util.domain.documentTypeGroup;

import nc.core.document.util.domain.documentType.DocumentTypeList;

public class DocumentTypeGroupDetails {

    private Integer id;
    private String name;
    /**
     * Entries are DocumentTypeDetails, whose own group lists can hold groups again, so the objects
     * nest.
     */
    private DocumentTypeList list;

    public DocumentTypeGroupDetails() {
    }

    public DocumentTypeGroupDetails(Integer id, String name, DocumentTypeList list) {
        this.id = id;
        this.name = name;
        this.list = list;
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

    public DocumentTypeList getList() {
        return list;
    }

    public void setList(DocumentTypeList list) {
        this.list = list;
    }
}
