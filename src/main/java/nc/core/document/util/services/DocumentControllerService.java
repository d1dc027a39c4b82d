/*
 * Declares the HTTP operations on documents under /document: listing filtered document versions a
 * page at a time, reading a document by uuid, by version id or as the single document of its type,
 * building an unsaved document for a type and level, saving one or many documents, deleting one,
 * and answering the stored content of a file field. The calls that name a user-facing document
 * take a checkPermission flag.
 */
package nc.core.document.util.services;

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

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The HTTP interface of documents.
 */
@RequestMapping("/document")
public interface DocumentControllerService {

    /**
     * The filter is sent as the request body, which is why a listing is a POST; the answer is one
     * page with the total count of matches.
     */
    @PostMapping("/list")
    PagedListWithDetails<DocumentDetails> listDocuments(DocumentVersionFilter filter);

    @GetMapping("/version/{versionId}/levels")
    DocumentDetailsWithChildLevelDetails listLevels(Integer versionId);

    @GetMapping("/byFieldValue")
    DocumentDetails findDocumentByFieldValue(String documentTypeName, String fieldName, String value, LocaleEnum localeEnum);

    @GetMapping("/link/{structureFieldId}/{value}")
    List<DocumentFieldLinkDetails> listDocumentsByStructureFieldLink(Integer structureFieldId, String value,
                                                                     UUID parentDocumentUuid, boolean searchAllLevels);

    @PostMapping("/fields/byDocumentTypeNames")
    List<NamedDocumentFieldLinkDetails> listDocumentFieldsByDocTypeNames(DocumentFilter documentFilter);

    @PostMapping("/fields/byDocumentTypeName")
    List<DocumentFieldLinkDetails> listDocumentFieldsByDocTypeName(FieldListByDocTypeNameDetails fieldListByDocTypeNameDetails);

    /**
     * Answers an unsaved document whose fields follow the chosen level of the type's structure and
     * carry no field ids yet; the type can be given by uuid or by name.
     */
    @GetMapping("/new")
    DocumentDetails getNewDocument(UUID documentTypeUuid, Integer levelId, String docTypeName, UUID parentDocumentUuid,
                                   Boolean checkPermission);

    @GetMapping("/singleton")
    DocumentDetails getSingletonDocument(String documentTypeName);

    @GetMapping("/version/{versionId}")
    DocumentDetails getDocumentByVersionId(Integer versionId);

    @GetMapping("/{documentUuid}")
    DocumentDetails get(UUID documentUuid, Boolean checkPermission);

    /**
     * A document with no uuid is created and one with a uuid is saved over its stored self; the
     * answer is the saved details with their ids and version.
     */
    @PostMapping
    DocumentDetails save(DocumentDetails document, Boolean checkPermission);

    /**
     * Saves each document of the list and answers them in the order they were sent.
     */
    @PostMapping("/saveList")
    List<DocumentDetails> saveList(List<DocumentDetails> documentList);

    @GetMapping("/info")
    List<DocumentDetails> listDocumentInfo();

    @DeleteMapping("/{documentUuid}")
    void delete(UUID documentUuid);

    /**
     * Answers the content of one stored document field by its id; the tests expect a refusal when
     * that field is not a file-content field.
     */
    @GetMapping("/fileContent/{fieldId}")
    FileContentDetails getFileContentDetails(Integer fieldId);
}
