/*
 * Enforces access rules for document types and single documents by loading the target entity
 * through the DAOs and handing grant lookups to PermissionService. The id, name and
 * structure-field overloads each load a DocumentType and pass it to the DocumentType overload,
 * which decides the required right and throws when it is missing. The document check accepts a
 * grant on either the document itself or its type.
 */
package nc.core.document.impl.services.impl;

import java.util.List;
import java.util.UUID;

import nc.core.baseDb.annotations.TransactionalForThrowable;
import nc.core.baseDb.services.PermissionService;
import nc.core.document.impl.dao.DocumentDao;
import nc.core.document.impl.dao.DocumentTypeDao;
import nc.core.document.impl.dao.StructureFieldDao;
import nc.core.document.impl.dao.StructureFieldLinkDao;
import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.document.impl.entity.structure.StructureFieldLink;
import nc.core.document.impl.services.DocumentPermissionService;
import nc.core.document.impl.utils.DocumentExceptionUtils;
import nc.core.document.util.enums.DocAccessTypeEnum;
import nc.core.document.util.enums.DocumentMessagesCodes;
import nc.core.systemutil.enums.AccessRightEnum;
import nc.core.util.enums.MessageCodes;
import nc.core.util.exceptions.GeneralException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each public method narrows this class-level transaction to read-only.
 */
@Service
@TransactionalForThrowable
public class DocumentPermissionServiceImpl implements DocumentPermissionService {

    /**
     * Answers the actual grant lookups; this class only decides which resource and which right to
     * ask about.
     */
    @Autowired
    private PermissionService permissionService;
    @Autowired
    private DocumentTypeDao documentTypeDao;
    @Autowired
    private StructureFieldLinkDao structureFieldLinkDao;
    @Autowired
    private StructureFieldDao structureFieldDao;
    @Autowired
    private DocumentDao documentDao;

    @Override
    @Transactional(readOnly = true)
    public void throwIfNoAccessToDocumentTypeDocuments(int structureFieldId, List<UUID> userList) {
        //Find structure field link by structure field id and finds if user has an access to document type
        StructureField structureField = structureFieldDao.findById(structureFieldId).get();
        StructureFieldLink structureFieldLink = structureField.getStructureFieldLink();
        // The field must carry a link to a document type; without one the check stops here with
        // STRUCT_LinkNotExist.
        if (structureFieldLink == null) {
            throw new GeneralException(DocumentMessagesCodes.STRUCT_LinkNotExist, "Structure field link not found");
        }
        // Delegates with VIEW, though the DocumentType overload derives the required right on its
        // own.
        throwIfNoAccessToDocumentTypeDocuments(structureFieldLink.getDocumentType(), userList, AccessRightEnum.VIEW);
    }

    @Override
    @Transactional(readOnly = true)
    public void throwIfNoAccessToDocumentTypeDocuments(String docTypeName, List<UUID> userList, AccessRightEnum accessRight) {
        DocumentType documentType = documentTypeDao.findByName(docTypeName);
        throwIfNoAccessToDocumentTypeDocuments(documentType, userList, accessRight);
    }

    /**
     * The accessRight argument does not change which right is required, so a caller asking for
     * VIEW on an ordinary type is still checked for EDIT.
     */
    @Override
    @Transactional(readOnly = true)
    public void throwIfNoAccessToDocumentTypeDocuments(DocumentType docTypeToCheck, List<UUID> userList, AccessRightEnum accessRight) {
        // Classificators only require view permission, other document types require edit permission
        if (docTypeToCheck.getAccessType() == DocAccessTypeEnum.CLASSIFICATOR) {
            permissionService.throwIfNoResourcePermission(docTypeToCheck, userList, AccessRightEnum.VIEW);
        } else {
            permissionService.throwIfNoResourcePermission(docTypeToCheck, userList, AccessRightEnum.EDIT);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public void throwIfNoAccessToDocumentTypeDocuments(UUID documentTypeUuid, List<UUID> ownerUuidList, AccessRightEnum accessRight) {
        DocumentType documentType = documentTypeDao.findById(documentTypeUuid).get();
        throwIfNoAccessToDocumentTypeDocuments(documentType, ownerUuidList, accessRight);
    }

    @Override
    @Transactional(readOnly = true)
    public void throwIfNoDocumentPermission(UUID documentUuid, List<UUID> ownerUuidList, AccessRightEnum accessRight) {
        //Finds document by id and its document type
        Document document = documentDao.findById(documentUuid).orElse(null);
        // Must come before getType() below, which dereferences the document.
        DocumentExceptionUtils.throwDocumentNotFoundExceptionIfNull(document, documentUuid);
        DocumentType documentType = document.getType();

        // Access passes if any of three tests holds, tried in order with short-circuiting: viewing
        // a classificator, a grant on the document itself, or a grant on its type. For example,
        // EDIT on a document with no document-level grant but an EDIT grant on its type passes on
        // the third test, and a classificator view skips both lookups.
        if (!isViewingClassificator(documentType.getAccessType(), accessRight)
        && !permissionService.hasResourcePermission(documentUuid, ownerUuidList, accessRight)
        && !permissionService.hasResourcePermission(documentType, ownerUuidList, accessRight)) {
            throw new GeneralException(MessageCodes.PERM_NotGranted,
                    String.format("Permission to resource uuid %s is not granted!", documentUuid));
        }
    }

    /**
     * True only for the pair CLASSIFICATOR and VIEW; CLASSIFICATOR with EDIT returns false and
     * falls through to the grant lookups.
     */
    private boolean isViewingClassificator(DocAccessTypeEnum accessType, AccessRightEnum accessRight) {
        return accessType == DocAccessTypeEnum.CLASSIFICATOR &&
                accessRight == AccessRightEnum.VIEW;
    }
}
