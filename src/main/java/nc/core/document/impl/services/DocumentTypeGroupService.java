/*
 * Declares the operations on document type groups: fetch, filtered paged listing, save and delete
 * by Integer id, and linking document types, keyed by UUID, into groups.
 */
package nc.core.document.impl.services;

import java.util.UUID;

import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupDetails;
import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupFilter;
import nc.core.systemutil.base.page.PagedListWithDetails;

/**
 * DocumentTypeGroupService provides operations for CRUD with document type groups
 */
public interface DocumentTypeGroupService {

    DocumentTypeGroupDetails get(Integer documentTypeGroupId);

    PagedListWithDetails<DocumentTypeGroupDetails> list(DocumentTypeGroupFilter filter);

    void delete(Integer documentTypeGroupId);

    DocumentTypeGroupDetails save(DocumentTypeGroupDetails documentTypeGroup);

    /**
     * assign and unassign take the same pair of keys: the document type's UUID and the group's
     * Integer id.
     */
    void assign(UUID documentTypeUuid, Integer documentTypeGroupId);

    void unassign(UUID documentTypeUuid, Integer documentTypeGroupId);
}
