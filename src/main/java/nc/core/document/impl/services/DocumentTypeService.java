package nc.core.document.impl.services;

import java.util.UUID;

import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.documentType.DocumentTypeFilter;
import nc.core.systemutil.base.page.PagedListWithDetails;

/**
 * DocumentTypeService provides various actions on document types
 */
public interface DocumentTypeService {

    /**
     * Returns the "document type" details found by its name.
     *
     * @param name name of the document type.
     * @param checkPermission whether the caller must have access to the documents of the type.
     * @return Document type details.
     */
    DocumentTypeDetails getDocumentType(String name, boolean checkPermission);

    /**
     * The method used for listing of document types with filters and paging
     *
     * @param filterDetails Filters and paging details
     */
    PagedListWithDetails<DocumentTypeDetails> list(DocumentTypeFilter filterDetails);

    /**
     * The method used for getting info from db by passed uuid of document type and transform it
     * to DocumentTypeDetails
     *
     * @param documentTypeUuid - document type uuid
     */
    DocumentTypeDetails get(UUID documentTypeUuid);

    /**
     * The method transforms passed documentTypeDetails to {@link nc.core.document.impl.entity.document.DocumentType}
     * and either saves a new one or updates the existing one
     * @param documentTypeDetails - document type details that depended on existence of uuid changed or insert DocumentType
     *                            in to db
     * @return - transformed {@link nc.core.document.impl.entity.document.DocumentType} to details
     */
    DocumentTypeDetails save(DocumentTypeDetails documentTypeDetails);

    /**
     * The method used for destroying a document type
     *
     * @param documentTypeUuid - uuid of document type to destroy
     */
    void delete(UUID documentTypeUuid);
}
