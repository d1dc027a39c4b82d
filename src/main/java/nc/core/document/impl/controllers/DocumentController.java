/*
 * Exposes document operations over HTTP by implementing DocumentControllerService and handing each
 * request to DocumentService. Several handlers first call DocumentPermissionService with the owner
 * UUID list held by the injected AuthenticationToken. Because that call comes before the service
 * call, any exception it throws ends the request before data is read or written. The other
 * handlers forward their arguments unchanged. Structure-field lookups take their locale from
 * UserRequestService rather than from the request. Paging, filtering and the content of each
 * returned details object are decided in the service.
 */
package nc.core.document.impl.controllers;

import java.util.List;
import java.util.UUID;

import nc.core.document.impl.services.DocumentPermissionService;
import nc.core.document.impl.services.DocumentService;
import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.document.DocumentDetailsWithChildLevelDetails;
import nc.core.document.util.domain.document.DocumentFilter;
import nc.core.document.util.domain.document.DocumentVersionFilter;
import nc.core.document.util.domain.document.field.DocumentFieldLinkDetails;
import nc.core.document.util.domain.document.field.FieldListByDocTypeNameDetails;
import nc.core.document.util.domain.document.field.FileContentDetails;
import nc.core.document.util.domain.document.field.NamedDocumentFieldLinkDetails;
import nc.core.document.util.services.DocumentControllerService;
import nc.core.systemutil.base.page.PagedListWithDetails;
import nc.core.systemutil.enums.AccessRightEnum;
import nc.core.systemutil.enums.LocaleEnum;
import nc.core.util.configs.AuthenticationToken;
import nc.core.util.service.UserRequestService;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DocumentController implements DocumentControllerService {

    private static Logger logger = LoggerFactory.getLogger(DocumentController.class);

    @Autowired
    private DocumentService documentService;

    @Autowired
    private DocumentPermissionService documentPermissionService;

    /**
     * Source of the caller's owner UUID list, used by every permission check here, and of the user
     * UUID passed on for file content.
     */
    @Autowired
    private AuthenticationToken authenticationToken;

    @Autowired
    private UserRequestService userRequestService;

    private DocumentController() {
    }

    /**
     * Sets only the two services; authenticationToken and userRequestService are left to field
     * injection, and the handlers that use them fail with a NullPointerException if those fields
     * are never set.
     */
    public DocumentController(DocumentService documentService, DocumentPermissionService documentPermissionService) {
        this.documentService = documentService;
        this.documentPermissionService = documentPermissionService;
    }

    @Override
    public PagedListWithDetails<DocumentDetails> listDocuments(@RequestBody DocumentVersionFilter filter) {
        return documentService.listDocuments(filter);
    }

    @Override
    public DocumentDetailsWithChildLevelDetails listLevels(@PathVariable("versionId") Integer versionId) {
        return documentService.listLevels(versionId);
    }

    /**
     * Every parameter is required and goes to the service as given, including the locale, which
     * here comes from the request instead of UserRequestService.
     */
    @Override
    public DocumentDetails findDocumentByFieldValue(@RequestParam("documentTypeName") String documentTypeName,
                                                    @RequestParam("fieldName") String fieldName,
                                                    @RequestParam("value") String value,
                                                    @RequestParam("locale") LocaleEnum localeEnum) {
        return documentService.findDocumentByFieldValue(documentTypeName, fieldName, value, localeEnum);
    }

    @Override
    public List<DocumentFieldLinkDetails> listDocumentsByStructureFieldLink(@PathVariable("structureFieldId") Integer structureFieldId,
                                                                            @PathVariable("value") String value,
                                                                            @RequestParam(value = "parentDocumentUuid", required = false) UUID parentDocumentUuid,
                                                                            @RequestParam(value = "searchAllLevels", defaultValue = "false") boolean searchAllLevels) {
        // The locale is taken from the current user request, not from a parameter, so two callers
        // sending the same URL can get results in different locales.
        final LocaleEnum localeEnum = this.userRequestService.getCurrentLocale();
        // A missing structure field id becomes 0, so the permission check and the service always
        // receive a non-null value.
        if (structureFieldId == null)
            structureFieldId = 0;
        // Access is checked against the structure field id, after any replacement by 0, before
        // anything is listed.
        documentPermissionService.throwIfNoAccessToDocumentTypeDocuments(structureFieldId, authenticationToken.getOwnerUuidList());
        // A path variable cannot be left empty, so the literal NONE_PROVIDED in any letter case
        // stands for no value and is passed on as null; for example, none_provided also becomes
        // null.
        if (value.equalsIgnoreCase("NONE_PROVIDED"))
            value = null;
        return documentService.listDocumentsByStructureFieldLink(structureFieldId, value, localeEnum, parentDocumentUuid, searchAllLevels);
    }

    @Override
    public List<NamedDocumentFieldLinkDetails> listDocumentFieldsByDocTypeNames(@RequestBody DocumentFilter documentFilter) {
        return documentService.listDocumentsByDocTypeNames(documentFilter);
    }

    @Override
    public List<DocumentFieldLinkDetails> listDocumentFieldsByDocTypeName(@RequestBody FieldListByDocTypeNameDetails fieldListByDocTypeNameDetails) {
        // VIEW right on the named document type is required before its fields are listed.
        documentPermissionService.throwIfNoAccessToDocumentTypeDocuments(fieldListByDocTypeNameDetails.getDocTypeName(), authenticationToken.getOwnerUuidList(), AccessRightEnum.VIEW);
        return documentService.listDocumentsByDocTypeName(fieldListByDocTypeNameDetails);
    }

    @Override
    public DocumentDetails getNewDocument(@RequestParam(value = "documentTypeUuid", required = false) UUID documentTypeUuid,
                                          @RequestParam("levelId") Integer levelId,
                                          @RequestParam(value = "documentTypeName", required = false) String docTypeName,
                                          @RequestParam(value = "parentDocumentUuid", required = false) UUID parentDocumentUuid,
                                          @RequestParam(value = "checkPermission", defaultValue = "true") Boolean checkPermission) {

        // The check runs only when checkPermission is true, which is the default when the
        // parameter is absent; false goes straight to building the new document.
        if (checkPermission) {
            // A non-blank type name is preferred for the check; if the name is null or blank, the
            // UUID is checked instead, even when that UUID is also null.
            if (StringUtils.isNotBlank(docTypeName)) {
                documentPermissionService.throwIfNoAccessToDocumentTypeDocuments(docTypeName, authenticationToken.getOwnerUuidList(), AccessRightEnum.VIEW);
            } else {
                documentPermissionService.throwIfNoAccessToDocumentTypeDocuments(documentTypeUuid, authenticationToken.getOwnerUuidList(), AccessRightEnum.VIEW);
            }
        }
        // Both identifiers are passed on, whichever one was used for the permission check.
        return documentService.getNewDocument(documentTypeUuid, docTypeName, levelId, parentDocumentUuid);
    }

    @Override
    public DocumentDetails getSingletonDocument(@RequestParam("documentTypeName") String documentTypeName) {
        return documentService.getSingletonDocument(documentTypeName);
    }

    @Override
    public DocumentDetails getDocumentByVersionId(@PathVariable("versionId") Integer versionId) {
        return documentService.getDocumentByVersion(versionId);
    }

    @Override
    public DocumentDetails get(@PathVariable("documentUuid") UUID documentUuid,
                               @RequestParam("checkPermission") Boolean checkPermission) {
        List<UUID> ownerUuidList = authenticationToken.getOwnerUuidList();
        // VIEW right on this specific document is required before it is loaded.
        documentPermissionService.throwIfNoDocumentPermission(documentUuid, ownerUuidList, AccessRightEnum.VIEW);
        return documentService.get(documentUuid);
    }

    @Override
    public DocumentDetails save(@RequestBody DocumentDetails document,
                                @RequestParam(value = "checkPermission", defaultValue = "true") Boolean checkPermission) {
        // EDIT right is required only when the incoming document already has a UUID; a document
        // without a UUID goes to the service with no permission check.
        if (document.getUuid() != null) {
            documentPermissionService.throwIfNoDocumentPermission(document.getUuid(), authenticationToken.getOwnerUuidList(), AccessRightEnum.EDIT);
        }
        return documentService.save(document);
    }

    @Override
    public List<DocumentDetails> saveList(@RequestBody List<DocumentDetails> documentList) {
        return documentService.saveList(documentList);
    }

    @Override
    public List<DocumentDetails> listDocumentInfo() {
        return documentService.listDocumentInfo();
    }

    @Override
    public void delete(@PathVariable UUID documentUuid) {
        authenticationToken.getUserUuid();
        // Deletion requires EDIT right on the document, the same right that saving an existing
        // document requires.
        documentPermissionService.throwIfNoDocumentPermission(documentUuid, authenticationToken.getOwnerUuidList(), AccessRightEnum.EDIT);
        documentService.delete(documentUuid);
    }

    @Override
    public FileContentDetails getFileContentDetails(@PathVariable Integer fieldId) {

        // The file content lookup receives the calling user's UUID along with the field id from
        // the path.
        UUID userId = authenticationToken.getUserUuid();

        return documentService.getFileContentDetails(fieldId, userId);
    }
}
