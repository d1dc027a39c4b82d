/*
 * Declares the filter-driven paged listing of document types that DocumentTypeDaoImpl implements.
 */
package nc.core.document.impl.dao;

import nc.core.document.impl.entity.document.DocumentType;
import nc.core.document.util.domain.documentType.DocumentTypeFilter;

import org.springframework.data.domain.Page;

public interface DocumentTypeDaoCustom {

    Page<DocumentType> list(DocumentTypeFilter documentTypeFilter);

}
