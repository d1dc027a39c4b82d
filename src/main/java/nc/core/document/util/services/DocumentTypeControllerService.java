/*
 * Declares the document type routes under /documentType with Spring mapping annotations: lookup by
 * name, a filtered list, fetch and delete by UUID, and save.
 */
package nc.core.document.util.services;

import java.util.UUID;

import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.documentType.DocumentTypeFilter;
import nc.core.systemutil.base.page.PagedListWithDetails;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The HTTP interface of document types.
 */
@RequestMapping("/documentType")
public interface DocumentTypeControllerService {

    /**
     * GET /documentType/byName; Spring ranks a literal segment above a {documentTypeUuid} pattern,
     * so "byName" is never read as a UUID.
     */
    @GetMapping("/byName")
    DocumentTypeDetails getDocumentType(String name, Boolean checkPermission);

    /**
     * POST /documentType/list, taking a DocumentTypeFilter with paging and name and group
     * criteria.
     */
    @PostMapping("/list")
    PagedListWithDetails<DocumentTypeDetails> list(DocumentTypeFilter filter);

    @GetMapping("/{documentTypeUuid}")
    DocumentTypeDetails get(UUID documentTypeUuid);

    /**
     * A mapping with no path of its own, so save answers POST /documentType itself.
     */
    @PostMapping
    DocumentTypeDetails save(DocumentTypeDetails documentType);

    @DeleteMapping("/{documentTypeUuid}")
    void delete(UUID documentTypeUuid);
}
