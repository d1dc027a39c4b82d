package nc.core.document.impl.services;

import java.util.List;
import java.util.UUID;

import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.document.DocumentDetailsWithChildLevelDetails;
import nc.core.document.util.domain.document.DocumentFilter;
import nc.core.document.util.domain.document.DocumentVersionFilter;
import nc.core.document.util.domain.document.field.DocumentFieldLinkDetails;
import nc.core.document.util.domain.document.field.FieldListByDocTypeNameDetails;
import nc.core.document.util.domain.document.field.FileContentDetails;
import nc.core.document.util.domain.document.field.NamedDocumentFieldLinkDetails;
import nc.core.systemutil.base.page.PagedListWithDetails;
import nc.core.systemutil.enums.LocaleEnum;

/**
 * Documents are addressed two ways: by document UUID, or by Integer document version id for a
 * specific version.
 */
public interface DocumentService {

    PagedListWithDetails<DocumentDetails> listDocuments(DocumentVersionFilter documentVersionFilter);

    DocumentDetailsWithChildLevelDetails listLevels(Integer documentVersionId);

    /**
     * The search is matched through a structure field link and can be narrowed to the children of
     * parentDocumentId.
     */
    List<DocumentFieldLinkDetails> listDocumentsByStructureFieldLink(Integer structureFieldId,
                                                                     String value,
                                                                     LocaleEnum localeEnum,
                                                                     UUID parentDocumentId,
                                                                     boolean searchAllLevels);

    List<NamedDocumentFieldLinkDetails> listDocumentsByDocTypeNames(DocumentFilter filterDetails);

    /**
     * Finds documents by passed document type name and field link value
     * @param fieldListByDocTypeNameDetails - passed details
     * @return - list DocumentFieldLinkDetails
     */
    List<DocumentFieldLinkDetails> listDocumentsByDocTypeName(FieldListByDocTypeNameDetails fieldListByDocTypeNameDetails);

    /**
     * The type is given by both UUID and name, and the new document can be placed at a level and
     * under a parent document.
     */
    DocumentDetails getNewDocument(UUID documentTypeId, String documentTypeName,
                                   Integer levelId, UUID parentDocumentId);

    DocumentDetails getDocumentByVersion(Integer documentVersionId);

    DocumentDetails get(UUID documentUuid);

    DocumentDetails getSingletonDocument(String docTypeName);

    /**
     * Callers should use the returned details, since they are the result of the save.
     */
    DocumentDetails save(DocumentDetails documentDetails);

    /**
     * Saves documents by passed documentDetails list
     * @param documentDetails - list documents to save
     * @return - saved document details
     */
    List<DocumentDetails> saveList(List<DocumentDetails> documentDetails);

    void delete(UUID documentUuid);

    /**
     * The user id is passed with the field id, so the lookup is made on behalf of that user.
     */
    FileContentDetails getFileContentDetails(Integer fieldId, UUID userId);

    /**
     * Method that finds a document by specified parameters
     *
     * @param documentTypeName  document type name
     * @param fieldName         document field name
     * @param fieldValue        document field value
     * @param localeEnum        locale of the field value
     */
    DocumentDetails findDocumentByFieldValue(String documentTypeName, String fieldName, String fieldValue, LocaleEnum localeEnum);

    List<DocumentDetails> listDocumentInfo();
}
