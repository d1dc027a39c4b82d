/*
 * Provides the service for document type groups. It can read one group or a page of groups, save a
 * group, delete a group, and link or unlink a document type from a group. Every method that works
 * on an existing record first loads it through a DAO. It then passes the lookup result to a
 * DocumentExceptionUtils helper with the requested key, so an unknown id reaches the not-found
 * handling. Entities are converted to details objects with DocumentTypeGroupUtils. Read methods
 * run in read-only transactions, and the other methods use the class-level
 * TransactionalForThrowable.
 */
package nc.core.document.impl.services.impl;

import java.util.UUID;

import nc.core.baseDb.annotations.TransactionalForThrowable;
import nc.core.baseDb.utils.PageUtils;
import nc.core.document.impl.dao.DocumentTypeDao;
import nc.core.document.impl.dao.DocumentTypeGroupDao;
import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.impl.entity.document.DocumentTypeGroup;
import nc.core.document.impl.services.DocumentTypeGroupService;
import nc.core.document.impl.utils.DocumentExceptionUtils;
import nc.core.document.impl.utils.DocumentTypeGroupUtils;
import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupDetails;
import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupFilter;
import nc.core.document.util.enums.DocumentMessagesCodes;
import nc.core.systemutil.base.page.PagedListWithDetails;
import nc.core.util.exceptions.GeneralException;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@TransactionalForThrowable
public class DocumentTypeGroupServiceImpl implements DocumentTypeGroupService {

    @Autowired
    private DocumentTypeGroupDao documentTypeGroupDao;
    @Autowired
    private DocumentTypeDao documentTypeDao;

    @Override
    @Transactional(readOnly = true)
    public DocumentTypeGroupDetails get(Integer id) {
        DocumentTypeGroup documentTypeGroup = getInternal(id);
        return DocumentTypeGroupUtils.toDetails(documentTypeGroup);
    }

    @Override
    @Transactional(readOnly = true)
    public PagedListWithDetails<DocumentTypeGroupDetails> list(DocumentTypeGroupFilter filter) {
        // When the caller gives no order, the list is sorted by "id". The caller's filter object
        // is changed in place, so the caller sees this default afterwards.
        if (StringUtils.isEmpty(filter.getOrderBy())) {
            filter.setOrderBy("id");
        }
        Page<DocumentTypeGroup> page = documentTypeGroupDao.list(filter);
        // Each page is converted with the list function that leaves out the document type list of
        // each group. Listed groups therefore come back without their members, while get uses the
        // full toDetails conversion.
        return PageUtils.newPagedListWithDetailsFromListFunction(page,
                DocumentTypeGroupUtils::newDocumentTypeGroupDetailsList_WithoutDocumentTypeList);
    }

    @Override
    public void delete(Integer id) {
        // findById gives an empty Optional for an unknown id, and orElse(null) turns that into
        // null. The helper can then report the missing group together with the id.
        DocumentTypeGroup documentTypeGroup = documentTypeGroupDao.findById(id).orElse(null);
        DocumentExceptionUtils.throwDocumentTypeGroupNotFoundExceptionIfNull(documentTypeGroup, id);
        // The children check runs before the delete call, so an exception from it stops the
        // removal and nothing is deleted.
        DocumentExceptionUtils.throwDocumentTypeGroupHasChildren(documentTypeGroup);
        documentTypeGroupDao.delete(documentTypeGroup);
    }

    @Override
    public DocumentTypeGroupDetails save(DocumentTypeGroupDetails documentTypeGroupDetails) {
        // Required fields are checked before any database access. Incomplete input therefore fails
        // with this message code and causes no reads or writes.
        if (!DocumentTypeGroupUtils.verifyRequiredFields(documentTypeGroupDetails)) {
            throw new GeneralException(DocumentMessagesCodes.DOC_DocumentTypeGroupNotAllRequiredFieldsFilled,
                    "DocumentTypeGroupService.save: not all required fields filled");
        }
        Integer id = documentTypeGroupDetails.getId();
        DocumentTypeGroup documentTypeGroup;
        // A null id means the group is new, so it is built straight from the details.
        if (id == null) {
            documentTypeGroup = DocumentTypeGroupUtils.newDocumentTypeGroup(documentTypeGroupDetails);
        }
        else {
            // For an existing id, the lookup only proves that the row exists, and an unknown id
            // reaches the not-found helper instead of inserting a row. The loaded entity is then
            // replaced by one built from the details, so the entity that is saved carries only the
            // values from the details.
            documentTypeGroup = documentTypeGroupDao.findById(documentTypeGroupDetails.getId()).orElse(null);
            DocumentExceptionUtils.throwDocumentTypeGroupNotFoundExceptionIfNull(documentTypeGroup, id);
            documentTypeGroup = DocumentTypeGroupUtils.newDocumentTypeGroup(documentTypeGroupDetails);
        }
        // The entity returned by save is the one that gets converted, so values set during saving
        // are part of the result.
        documentTypeGroup = documentTypeGroupDao.save(documentTypeGroup);
        return DocumentTypeGroupUtils.toDetails(documentTypeGroup);
    }

    @Override
    public void assign(UUID documentTypeUuid, Integer documentTypeGroupId) {
        DocumentType documentType = documentTypeDao.findById(documentTypeUuid).orElse(null);
        DocumentExceptionUtils.throwDocumentTypeNotFoundExceptionIfNull(documentType, documentTypeUuid);

        DocumentTypeGroup documentTypeGroup = getInternal(documentTypeGroupId);
        // Both sides of the link are updated so the group and the document type agree in memory
        // within this transaction. Only the group is passed to save.
        documentTypeGroup.getChilds().add(documentType);
        documentType.getDocumentTypeGroupList().add(documentTypeGroup);
        documentTypeGroupDao.save(documentTypeGroup);
    }

    @Override
    public void unassign(UUID documentTypeUuid, Integer documentTypeGroupId) {
        DocumentType documentType = documentTypeDao.findById(documentTypeUuid).orElse(null);
        DocumentExceptionUtils.throwDocumentTypeNotFoundExceptionIfNull(documentType, documentTypeUuid);

        DocumentTypeGroup documentTypeGroup = getInternal(documentTypeGroupId);
        // This reverses assign on both collections. If the type is not in the group, remove leaves
        // both collections unchanged.
        documentTypeGroup.getChilds().remove(documentType);
        documentType.getDocumentTypeGroupList().remove(documentTypeGroup);
        documentTypeGroupDao.save(documentTypeGroup);
    }

    /**
     * This is the shared lookup used by get, assign and unassign. A missing group is passed as
     * null to the not-found helper along with the requested id.
     */
    private DocumentTypeGroup getInternal(Integer id) {
        DocumentTypeGroup documentTypeGroup = documentTypeGroupDao.findById(id).orElse(null);
        DocumentExceptionUtils.throwDocumentTypeGroupNotFoundExceptionIfNull(documentTypeGroup, id);
        return documentTypeGroup;
    }

}
