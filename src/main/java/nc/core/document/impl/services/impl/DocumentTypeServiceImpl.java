/*
 * Provides the service for document types. It can look up a type by name with an optional access
 * check, page through types, save a type, delete a type when no documents use it, and fetch a type
 * by UUID. Lookups go through the DAOs, and the not-found helpers in DocumentExceptionUtils
 * receive the result together with the name or UUID that was requested. Entities are converted
 * with DocumentTypeUtils. Read methods run in read-only transactions, and writes use the
 * class-level TransactionalForThrowable.
 */
package nc.core.document.impl.services.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nc.core.baseDb.annotations.TransactionalForThrowable;
import nc.core.baseDb.services.PermissionService;
import nc.core.baseDb.utils.PageUtils;
import nc.core.document.impl.components.validators.DocumentTypeValidator;
import nc.core.document.impl.dao.DocumentDao;
import nc.core.document.impl.dao.DocumentTypeDao;
import nc.core.document.impl.dao.DocumentTypeGroupDao;
import nc.core.document.impl.dao.StructureDao;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.DocumentTypeGroup;
import nc.core.document.impl.entity.structure.Structure;
import nc.core.document.impl.services.DocumentPermissionService;
import nc.core.document.impl.services.DocumentTypeService;
import nc.core.document.impl.utils.DocumentExceptionUtils;
import nc.core.document.impl.utils.DocumentTypeUtils;
import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.documentType.DocumentTypeFilter;
import nc.core.document.util.enums.DocumentMessagesCodes;
import nc.core.systemutil.base.page.PagedListWithDetails;
import nc.core.systemutil.enums.AccessRightEnum;
import nc.core.util.configs.AuthenticationToken;
import nc.core.util.exceptions.GeneralException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@TransactionalForThrowable
public class DocumentTypeServiceImpl implements DocumentTypeService {

    @Autowired
    private DocumentTypeDao documentTypeDao;
    @Autowired
    private DocumentTypeGroupDao documentTypeGroupDao;
    @Autowired
    private PermissionService permissionService;
    @Autowired
    private DocumentPermissionService documentPermissionService;
    @Autowired
    private StructureDao structureDao;
    @Autowired
    private DocumentDao documentDao;
    @Autowired
    private DocumentTypeValidator documentTypeValidator;
    @Autowired
    private AuthenticationToken authenticationToken;

    @Override
    @Transactional(readOnly = true)
    public DocumentTypeDetails getDocumentType(String name, boolean checkPermission) {
        DocumentType documentType = documentTypeDao.findByName(name);
        DocumentExceptionUtils.throwDocumentTypeNotFoundExceptionIfNull(documentType, name);
        if (checkPermission) {
            // The access check uses the owner UUIDs from the current authentication token and asks
            // for the VIEW right. When checkPermission is false, the type is returned without this
            // check.
            List<UUID> userIdList = authenticationToken.getOwnerUuidList();
            documentPermissionService.throwIfNoAccessToDocumentTypeDocuments(documentType, userIdList, AccessRightEnum.VIEW);
        }
        return DocumentTypeUtils.newDocumentTypeDetails(documentType);
    }

    @Override
    @Transactional(readOnly = true)
    public PagedListWithDetails<DocumentTypeDetails> list(DocumentTypeFilter filter) {
        // When no order is given, the list is sorted by "uuid". The caller's filter is changed in
        // place.
        if (StringUtils.isEmpty(filter.getOrderBy())) {
            filter.setOrderBy("uuid");
        }
        // A whitespace-only name, such as "  ", is sent on as null instead of as text.
        if (StringUtils.isBlank(filter.getName())) {
            filter.setName(null);
        }

        String groupName = filter.getDocumenTypeGroupName();
        // The group name is resolved to an id with a case-insensitive lookup before types are
        // queried. If no group matches, the method returns at once with page 1, a total of 0 and
        // an empty list, and it never calls documentTypeDao.
        if (StringUtils.isNotBlank(groupName)) {
            DocumentTypeGroup documentTypeGroup = documentTypeGroupDao.findByNameIgnoreCase(groupName);
            if (documentTypeGroup == null) {
                return new PagedListWithDetails<>(1, 0L, new ArrayList<DocumentTypeDetails>());
            }
            else {
                filter.setDocumenTypeGroupId(documentTypeGroup.getId());
            }
        }

        Page<DocumentType> page = documentTypeDao.list(filter);
        return PageUtils.newPagedListWithDetailsFromListFunction(page, DocumentTypeUtils::toDetailsList);
    }

    @Override
    public DocumentTypeDetails save(DocumentTypeDetails documentType) {
        // Validation runs before the structure lookup and before the entity is built.
        documentTypeValidator.validate(documentType);

        // If the structure id is unknown, orElse(null) passes null to newDocumentType. No
        // not-found check is made here.
        Structure structure = structureDao.findById(documentType.getStructureId()).orElse(null);
        DocumentType type = DocumentTypeUtils.newDocumentType(documentType, structure);
        // The details are built from the entity that save returns, so values assigned during
        // saving appear in the result.
        type = documentTypeDao.save(type);
        return DocumentTypeUtils.newDocumentTypeDetails(type);
    }

    @Override
    public void delete(UUID documentTypeId) {
        DocumentType type = documentTypeDao.findById(documentTypeId).orElse(null);
        DocumentExceptionUtils.throwDocumentTypeNotFoundExceptionIfNull(type, documentTypeId);

        // Deletion is allowed only when the document count is 0. For example, a count of 3 raises
        // DOCTYPE_DocumentExist with the UUID in the message, and the type is kept.
        int docCount = documentDao.countByType(type);
        if (docCount > 0) {
            throw new GeneralException(DocumentMessagesCodes.DOCTYPE_DocumentExist,
                    "Document type with id=" + documentTypeId + " not empty!");
        }
        documentTypeDao.delete(type);
    }

    @Override
    @Transactional(readOnly = true)
    public DocumentTypeDetails get(UUID uuid) {
        // This UUID lookup does no permission check, unlike getDocumentType with checkPermission
        // set to true.
        DocumentType type = documentTypeDao.findById(uuid).orElse(null);
        DocumentExceptionUtils.throwDocumentTypeNotFoundExceptionIfNull(type, uuid);
        return DocumentTypeUtils.newDocumentTypeDetails(type);
    }
}
