/*
 * Declares the document type group routes under /documentTypeGroup: list, fetch, delete and save
 * groups by Integer id, and assign or unassign a document type by UUID. Group ids and type UUIDs
 * are the same keys that DocumentTypeGroupDetails and DocumentTypeDetails carry.
 */
package nc.core.document.util.services;

import java.util.UUID;

import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupDetails;
import nc.core.document.util.domain.documentTypeGroup.DocumentTypeGroupFilter;
import nc.core.systemutil.base.page.PagedListWithDetails;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The HTTP interface of document type groups.
 */
@RequestMapping("/documentTypeGroup")
public interface DocumentTypeGroupControllerService {

    @PostMapping("/list")
    PagedListWithDetails<DocumentTypeGroupDetails> list(DocumentTypeGroupFilter filter);

    @GetMapping("/{groupId}")
    DocumentTypeGroupDetails get(Integer groupId);

    @DeleteMapping("/{groupId}")
    void delete(Integer groupId);

    /**
     * POST /documentTypeGroup itself; assign and unassign use their own subpaths, so the three
     * POST routes do not collide.
     */
    @PostMapping
    DocumentTypeGroupDetails save(DocumentTypeGroupDetails documentTypeGroupDetails);

    /**
     * Takes the type's UUID and the group's Integer id, the values of DocumentTypeDetails.uuid and
     * DocumentTypeGroupDetails.id.
     */
    @PostMapping("/assign")
    void assign(UUID documentTypeUuid, Integer documentTypeGroupId);

    @PostMapping("/unassign")
    void unassign(UUID documentTypeUuid, Integer documentTypeGroupId);
}
