/*
 * Converts between DocumentTypeGroup entities and DocumentTypeGroupDetails, and checks incoming
 * details. Going to details, toDetails includes the group's child document types through
 * DocumentTypeUtils, while the _WithoutDocumentTypeList variants pass null for that list.
 * DocumentTypeUtils uses the latter when it lists a type's groups, so the nesting stops after one
 * level. Going back to entities, the children become stub DocumentType objects that carry only
 * their UUID.
 */
package nc.core.document.impl.utils;

import java.util.ArrayList;
import java.util.List;

import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.DocumentTypeGroup;
import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupDetails;

public class DocumentTypeGroupUtils {

    public static DocumentTypeGroupDetails toDetails(DocumentTypeGroup d) {
        return new DocumentTypeGroupDetails(
                d.getId(),
                d.getName(),
                DocumentTypeUtils.newDocumentTypeList(d.getChilds())
        );
    }

    public static DocumentTypeGroupDetails newDocumentTypeGroupDetails_WithoutDocumentTypeList(DocumentTypeGroup documentTypeGroup) {
        return new DocumentTypeGroupDetails(
                documentTypeGroup.getId(),
                documentTypeGroup.getName(),
                null
        );
    }

    /**
     * A null input yields a new empty list, whereas toDetailsList returns null for a null input.
     */
    public static List<DocumentTypeGroupDetails> newDocumentTypeGroupDetailsList_WithoutDocumentTypeList(List<DocumentTypeGroup> documentTypeGroupList) {

        if (documentTypeGroupList == null) {
            return new ArrayList<>();
        }

        var documentTypeGroupDetailsList = new ArrayList<DocumentTypeGroupDetails>();
        for (DocumentTypeGroup documentTypeGroup : documentTypeGroupList) {
            documentTypeGroupDetailsList.add(newDocumentTypeGroupDetails_WithoutDocumentTypeList(documentTypeGroup));
        }

        return documentTypeGroupDetailsList;
    }

    /**
     * Each element goes through toDetails, so every group carries its full child type list; a null
     * input list stays null.
     */
    public static List<DocumentTypeGroupDetails> toDetailsList(List<DocumentTypeGroup> dl) {
        if (dl == null) return null;
        List<DocumentTypeGroupDetails> result = new ArrayList<>();
        for (DocumentTypeGroup d : dl) {
            result.add(toDetails(d));
        }
        return result;
    }

    /**
     * A name made only of whitespace still passes, because only null and empty names are rejected.
     */
    public static boolean verifyRequiredFields(DocumentTypeGroupDetails details) {
        if (
                details == null
                || details.getName() == null || details.getName().isEmpty()
        ) {
            return false;
        }

        return true;
    }

    /**
     * Children are rebuilt from their UUIDs alone via newSimpleDocumentTypeList, which returns an
     * empty list when the details have no list.
     */
    public static DocumentTypeGroup newDocumentTypeGroup(DocumentTypeGroupDetails details) {
        return new DocumentTypeGroup(
                details.getId(),
                details.getName(),
                DocumentTypeUtils.newSimpleDocumentTypeList(details.getList())
        );
    }
    
    public static DocumentTypeGroup newDocumentTypeGroup(Integer id, String name, List<DocumentType> childs) {
        return new DocumentTypeGroup(
                id,
                name,
                childs
        );
    }


    /**
     * Always returns a new mutable list, which is empty when details is null.
     */
    public static List<DocumentTypeGroup> newDocumentTypeGroupList(List<DocumentTypeGroupDetails> details) {
        List<DocumentTypeGroup> dl = new ArrayList<>();
        if(details != null)
            details.stream().forEach(dt -> dl.add(newDocumentTypeGroup(dt)));
        return dl;
    }
}
