/*
 * Maps DocumentType entities to DocumentTypeDetails and DocumentTypeList for output, and maps
 * details back to entities. Plain lists are wrapped in a Spring PageImpl, so one page-based method
 * does the mapping and fills in the size and total counts. Each type's groups are attached through
 * DocumentTypeGroupUtils without their own type lists. Entities built from details refer to their
 * structure and groups through objects built from ids.
 */
package nc.core.document.impl.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.structure.Structure;
import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.documentType.DocumentTypeList;
import nc.core.util.enums.ResourceStatusEnum;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;

public class DocumentTypeUtils {

    /**
     * Defaults to including the type's groups.
     */
    public static DocumentTypeDetails newDocumentTypeDetails(DocumentType documentType) {
        return newDocumentTypeDetails(documentType, true);
    }

    /**
     * The structure is reduced to its id, which is null when the type has none. The seventh
     * argument is always an empty list. When loadDocumentGroups is false, the group list is an
     * empty list rather than null.
     */
    public static DocumentTypeDetails newDocumentTypeDetails(DocumentType documentType, boolean loadDocumentGroups) {
        return new DocumentTypeDetails(
                documentType.getUuid(),
                documentType.getResourceStatusEnum(),
                documentType.getName(),
                documentType.getVersionable(),
                documentType.getSingleton(),
                documentType.getStructure() == null ? null : documentType.getStructure().getId(),
                Collections.emptyList(),
                documentType.getAccessType(),
                loadDocumentGroups ? DocumentTypeGroupUtils.newDocumentTypeGroupDetailsList_WithoutDocumentTypeList(documentType.getDocumentTypeGroupList()) : Collections.emptyList()
        );
    }

    /**
     * Builds an entity from incoming details. The fourth constructor argument is null, and the
     * structure is created from the structure id with its other two values null. Groups come from
     * newDocumentTypeGroupList, which gives an empty list when the details carry none.
     */
    public static DocumentType newDocumentType(DocumentTypeDetails documentType) {
        return new DocumentType(
                documentType.getUuid(),
                documentType.getName(),
                documentType.getResourceStatusEnum(),
                null,
                documentType.getVersionable(),
                documentType.getSingleton(),
                StructureUtils.newStructure(documentType.getStructureId(), null, null),
                documentType.getDocAccessTypeEnum(),
                DocumentTypeGroupUtils.newDocumentTypeGroupList(documentType.getDocumentTypeGroupDetailsList())
        );
    }

    /**
     * Unlike the other overload, the status is forced to ACTIVE and the caller's structure is used
     * as given. Both list arguments start as new empty lists, so any groups in the details are
     * ignored.
     */
    public static DocumentType newDocumentType(DocumentTypeDetails documentType, Structure structure) {
        return new DocumentType(
                documentType.getUuid(),
                documentType.getName(),
                ResourceStatusEnum.ACTIVE,
                new ArrayList<>(),
                documentType.getVersionable(),
                documentType.getSingleton(),
                structure,
                documentType.getDocAccessTypeEnum(),
                new ArrayList<>()
        );
    }

    /**
     * Stub that holds only the UUID, with every other field null.
     */
    public static DocumentType newSimpleDocumentType(UUID uuid) {
        return new DocumentType(uuid, null, null, null, null, null, null, null, null);
    }

    /**
     * The size comes from the page's requested size and the total from getTotalElements. For a
     * real page of size 10 with 42 matches, the result reports 10 and 42.
     */
    public static DocumentTypeList newDocumentTypeList(Page<DocumentType> documentTypePage) {
        List<DocumentTypeDetails> documentTypeDetailsList = documentTypePage.getContent().stream().map(DocumentTypeUtils::newDocumentTypeDetails).collect(Collectors.toList());
        return new DocumentTypeList(documentTypePage.getSize(), documentTypePage.getTotalElements(), documentTypeDetailsList);
    }

    /**
     * Goes through the page wrapper only to reuse its mapping; each type in the result includes
     * its groups.
     */
    public static List<DocumentTypeDetails> toDetailsList(List<DocumentType> dl) {
        return newDocumentTypeList(dl).getDocumentTypeList();
    }

    /**
     * A PageImpl built from a bare list is unpaged, so the size and the total both equal the list
     * length; three types yield 3 and 3.
     */
    public static DocumentTypeList newDocumentTypeList(List<DocumentType> documentTypesFound) {
        return newDocumentTypeList(new PageImpl<>(documentTypesFound));
    }

    /**
     * Keeps only each entry's UUID; a null list gives an empty result.
     */
    public static List<DocumentType> newSimpleDocumentTypeList(DocumentTypeList list) {
        List<DocumentType> dl = new ArrayList<>();
        if(list != null)
            list.getDocumentTypeList().stream().forEach(dtd -> dl.add(newSimpleDocumentType(dtd.getUuid())));
        return dl;
    }

}
